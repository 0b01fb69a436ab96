/*
 * Fills LostFoundActivity's entity from the Serializable intent extra named object, the name given
 * in its Autowired annotation.
 */
package com.raltevex.school.student.user.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;

public class LostFoundActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LostFoundActivity substitute = (LostFoundActivity)target;
    // If the extra is absent, getSerializableExtra returns null and entity is set to null.
    substitute.entity = (UseChildrenEntity) substitute.getIntent().getSerializableExtra("object");
  }
}
