/*
 * Copies the launching intent's extras into the matching fields of the AnswerSheetResultActivity
 * passed to inject, one extra key per field, so the activity can read them once inject has run.
 */
package com.raltevex.school.student.homework.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class AnswerSheetResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AnswerSheetResultActivity substitute = (AnswerSheetResultActivity)target;
    // Each getStringExtra yields null when its key is absent, and that null overwrites whatever
    // the field held before.
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.studentName = substitute.getIntent().getStringExtra("name");
    substitute.typeLabel = substitute.getIntent().getStringExtra("type");
    substitute.studentId = substitute.getIntent().getStringExtra("student_id");
    substitute.reportId = substitute.getIntent().getStringExtra("id");
    substitute.startTime = substitute.getIntent().getStringExtra("other");
    substitute.endTime = substitute.getIntent().getStringExtra("complete_time");
    substitute.subjectId = substitute.getIntent().getStringExtra("subject_id");
    // The count extra falls back to the field's current value, so when the key is absent
    // questionCount keeps its earlier value, which is 0 if nothing set it.
    substitute.questionCount = substitute.getIntent().getIntExtra("count", substitute.questionCount);
    // An absent list extra leaves correctIndexes null, and a value that is not an ArrayList would
    // fail this cast.
    substitute.correctIndexes = (ArrayList<java.lang.Integer>)substitute.getIntent().getSerializableExtra("list");
    substitute.entrance = substitute.getIntent().getStringExtra("Entrance");
  }
}
