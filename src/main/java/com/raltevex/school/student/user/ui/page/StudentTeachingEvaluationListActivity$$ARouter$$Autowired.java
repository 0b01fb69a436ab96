/*
 * Fills the per-survey list screen's fields from the launching Intent: "id" to classId and "time"
 * to endTime, the keys StudentTeachingEvaluationActivity sets with the survey id and end time;
 * absent extras stay null.
 */
package com.raltevex.school.student.user.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudentTeachingEvaluationListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentTeachingEvaluationListActivity substitute = (StudentTeachingEvaluationListActivity)target;
    substitute.classId = substitute.getIntent().getStringExtra("id");
    substitute.endTime = substitute.getIntent().getStringExtra("time");
  }
}
