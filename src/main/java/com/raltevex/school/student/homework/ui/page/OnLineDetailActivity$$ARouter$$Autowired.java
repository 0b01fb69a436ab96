/*
 * Fills the detail activity's routed arguments from the intent that launched it: the "object"
 * extra becomes the task and the "type" extra becomes the type string.
 */
package com.raltevex.school.student.homework.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.common.data.entity.TaskEntity;

public class OnLineDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException for any other kind of target; a missing extra leaves its field
    // null.
    OnLineDetailActivity substitute = (OnLineDetailActivity)target;
    substitute.task = (TaskEntity) substitute.getIntent().getSerializableExtra("object");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
