/*
 * Fills HomeWorkActivity's childrenEntity from the launching intent's serializable extra "object".
 * If the extra is absent the field becomes null, and a value of another type fails the cast with a
 * ClassCastException.
 */
package com.raltevex.school.student.homework.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeWorkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeWorkActivity substitute = (HomeWorkActivity)target;
    substitute.childrenEntity = (com.raltevex.school.student.common.data.entity.UseChildrenEntity)substitute.getIntent().getSerializableExtra("object");
  }
}
