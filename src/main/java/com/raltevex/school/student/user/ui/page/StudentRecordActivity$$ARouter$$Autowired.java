/*
 * Sets StudentRecordActivity.useChildren by casting the Serializable intent extra stored under
 * "object", the same name given in the field's Autowired annotation. With no such extra the field
 * ends up null, and an extra of another type throws ClassCastException.
 */
package com.raltevex.school.student.user.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;

public class StudentRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentRecordActivity substitute = (StudentRecordActivity)target;
    substitute.useChildren = (UseChildrenEntity)substitute.getIntent().getSerializableExtra("object");
  }
}
