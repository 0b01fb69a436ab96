/*
 * Fills KnowledgeCollectionActivity's subjectId from the launching intent's string extra
 * "subject_id", leaving it null when the extra is missing. loadData later passes this value to the
 * presenter.
 */
package com.raltevex.school.student.homework.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class KnowledgeCollectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KnowledgeCollectionActivity substitute = (KnowledgeCollectionActivity)target;
    substitute.subjectId = substitute.getIntent().getStringExtra("subject_id");
  }
}
