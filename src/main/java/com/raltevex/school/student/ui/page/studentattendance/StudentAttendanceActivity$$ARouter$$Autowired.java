/*
 * When ARouter injects a StudentAttendanceActivity, this first fetches the SerializationService
 * instance and then copies the "id" string extra from the activity's launch Intent into targetId.
 */
package com.raltevex.school.student.ui.page.studentattendance;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class StudentAttendanceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentAttendanceActivity substitute = (StudentAttendanceActivity)target;
    // targetId becomes null when the Intent carries no "id" extra.
    substitute.targetId = substitute.getIntent().getStringExtra("id");
  }
}
