/*
 * Fills the details screen's fields from the launching Intent: "name" to teacherName, "id" to
 * classId, "student_id" to teacherId and "survey_id" to surveyId; an absent extra leaves its field
 * null.
 */
package com.raltevex.school.student.user.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudentTeachingEvaluationDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException if the target is not a StudentTeachingEvaluationDetailsActivity.
    StudentTeachingEvaluationDetailsActivity substitute = (StudentTeachingEvaluationDetailsActivity)target;
    substitute.teacherName = substitute.getIntent().getStringExtra("name");
    substitute.classId = substitute.getIntent().getStringExtra("id");
    substitute.teacherId = substitute.getIntent().getStringExtra("student_id");
    substitute.surveyId = substitute.getIntent().getStringExtra("survey_id");
  }
}
