/*
 * Fills OfflineToFinishActivity's taskEntity from the serializable Intent extra "object" and its
 * entrySource from the string extra "type". The activity must already have its Intent when inject
 * runs.
 */
package com.raltevex.school.student.homework.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.common.data.entity.TaskEntity;

public class OfflineToFinishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OfflineToFinishActivity substitute = (OfflineToFinishActivity)target;
    substitute.taskEntity = (TaskEntity) substitute.getIntent().getSerializableExtra("object");
    substitute.entrySource = substitute.getIntent().getStringExtra("type");
  }
}
