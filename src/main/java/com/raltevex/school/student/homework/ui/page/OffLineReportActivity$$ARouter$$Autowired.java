/*
 * Fills an OffLineReportActivity's taskId and taskDetailId from the "id" and "id1" string extras
 * of its launching intent when the router injects it, after looking up the router's serialization
 * service.
 */
package com.raltevex.school.student.homework.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OffLineReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OffLineReportActivity substitute = (OffLineReportActivity)target;
    // An absent extra leaves the field null, and that null is what reaches loadTask.
    substitute.taskId = substitute.getIntent().getStringExtra("id");
    substitute.taskDetailId = substitute.getIntent().getStringExtra("id1");
  }
}
