/*
 * Copies the "examination_id" and "type" string extras from the launching intent into the
 * same-named fields of the ScoreDetailActivity passed to inject.
 */
package com.raltevex.school.student.ui.page.achievement;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScoreDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not a ScoreDetailActivity fails this cast with ClassCastException.
    ScoreDetailActivity substitute = (ScoreDetailActivity)target;
    substitute.examinationId = substitute.getIntent().getStringExtra("examination_id");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
