/*
 * Fills an OfflineTaskDetailActivity from its launching intent on router injection: taskEntity
 * from the serializable "object" extra, and taskId, taskDetailId and taskType from the "id", "id1"
 * and "type" string extras.
 */
package com.raltevex.school.student.homework.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.common.data.entity.TaskEntity;

public class OfflineTaskDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OfflineTaskDetailActivity substitute = (OfflineTaskDetailActivity)target;
    // An absent "object" extra gives null; a value of another type makes the cast throw
    // ClassCastException.
    substitute.taskEntity = (TaskEntity)substitute.getIntent().getSerializableExtra("object");
    substitute.taskId = substitute.getIntent().getStringExtra("id");
    substitute.taskDetailId = substitute.getIntent().getStringExtra("id1");
    substitute.taskType = substitute.getIntent().getStringExtra("type");
  }
}
