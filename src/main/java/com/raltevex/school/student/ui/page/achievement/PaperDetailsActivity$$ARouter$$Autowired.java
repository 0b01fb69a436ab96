/*
 * Fills PaperDetailsActivity's paperId and paperTopicId from the launching Intent's string extras
 * "id" and "id1" when inject is called with that activity. Either field stays null if its extra is
 * absent.
 */
package com.raltevex.school.student.ui.page.achievement;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PaperDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaperDetailsActivity substitute = (PaperDetailsActivity)target;
    substitute.paperId = substitute.getIntent().getStringExtra("id");
    substitute.paperTopicId = substitute.getIntent().getStringExtra("id1");
  }
}
