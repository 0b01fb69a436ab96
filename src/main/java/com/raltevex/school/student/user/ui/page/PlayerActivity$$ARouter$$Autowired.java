/*
 * Fills PlayerActivity's @Autowired fields from intent extras whose keys equal the field names,
 * after fetching ARouter's SerializationService. Any value set here is replaced if
 * PlayerActivity.initView runs afterwards, because initView assigns the same fields from
 * differently named extras.
 */
package com.raltevex.school.student.user.ui.page;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PlayerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a PlayerActivity, or the cast throws ClassCastException.
    PlayerActivity substitute = (PlayerActivity)target;
    substitute.mUrl = substitute.getIntent().getStringExtra("mUrl");
    substitute.mTitle = substitute.getIntent().getStringExtra("mTitle");
    substitute.mCover = substitute.getIntent().getStringExtra("mCover");
    substitute.mBoundId = substitute.getIntent().getStringExtra("mBoundId");
    substitute.mFileId = substitute.getIntent().getStringExtra("mFileId");
  }
}
