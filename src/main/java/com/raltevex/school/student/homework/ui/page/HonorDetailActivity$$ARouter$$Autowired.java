/*
 * Fills HonorDetailActivity's honorName and honorId from the launching intent's string extras
 * "name" and "id", the keys HonorListActivity sets when it opens this page. A missing extra leaves
 * its field null.
 */
package com.raltevex.school.student.homework.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HonorDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HonorDetailActivity substitute = (HonorDetailActivity)target;
    substitute.honorName = substitute.getIntent().getStringExtra("name");
    substitute.honorId = substitute.getIntent().getStringExtra("id");
  }
}
