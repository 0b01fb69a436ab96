/*
 * Fills a ScoreReportingActivity's five routed fields from its launching intent: four string
 * extras, plus the course list stored under "object". Any absent extra leaves its field null.
 */
package com.raltevex.school.student.ui.page.achievement;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class ScoreReportingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScoreReportingActivity substitute = (ScoreReportingActivity)target;
    substitute.examinationId = substitute.getIntent().getStringExtra("examination_id");
    substitute.type = substitute.getIntent().getStringExtra("type");
    // This is an unchecked cast. A value of another class fails here, while a wrong element type
    // fails only when an element is read.
    substitute.courses = (ArrayList<com.raltevex.school.student.data.entity.CourseEntity>) substitute.getIntent().getSerializableExtra("object");
    substitute.position = substitute.getIntent().getStringExtra("position");
    substitute.classId = substitute.getIntent().getStringExtra("class_id");
  }
}
