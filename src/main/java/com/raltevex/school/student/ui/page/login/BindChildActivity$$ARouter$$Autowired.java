/*
 * Fills BindChildActivity.entryStatus from the launching intent's "status" extra. When the extra
 * is absent, the field keeps the value it already held.
 */
package com.raltevex.school.student.ui.page.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindChildActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindChildActivity substitute = (BindChildActivity)target;
    substitute.entryStatus = substitute.getIntent().getIntExtra("status", substitute.entryStatus);
  }
}
