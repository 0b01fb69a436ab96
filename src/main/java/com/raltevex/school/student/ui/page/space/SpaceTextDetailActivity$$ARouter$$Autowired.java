/*
 * Copies the launching intent's "object" and "type" extras into SpaceTextDetailActivity's
 * @Autowired fields when ARouter injects that activity.
 */
package com.raltevex.school.student.ui.page.space;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.data.entity.CommentEntity;

public class SpaceTextDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpaceTextDetailActivity substitute = (SpaceTextDetailActivity)target;
    // A missing extra leaves comment null, and the detail screen dereferences it in initView.
    substitute.comment = (CommentEntity) substitute.getIntent().getSerializableExtra("object");
    // A missing "type" keeps the field's current value, which is 0 unless something set it
    // earlier.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
