/*
 * Copies the id and type intent extras into LostFoundDetailsActivity's lostId and entryType, the
 * names from its Autowired annotations.
 */
package com.raltevex.school.student.user.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LostFoundDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LostFoundDetailsActivity substitute = (LostFoundDetailsActivity)target;
    substitute.lostId = substitute.getIntent().getStringExtra("id");
    // Using entryType as the default leaves it unchanged, 0 for a fresh instance, when no type
    // extra is sent.
    substitute.entryType = substitute.getIntent().getIntExtra("type", substitute.entryType);
  }
}
