/*
 * Copies the launch intent's extras into the topic detail activity's fields. The int extras num,
 * min, max and type keep the field's current value when absent. The string extra id overwrites
 * paperId and leaves it null when missing.
 */
package com.raltevex.school.student.ui.page.achievement;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AnswerSheetTopicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be an AnswerSheetTopicDetailActivity, otherwise the cast throws
    // ClassCastException.
    AnswerSheetTopicDetailActivity substitute = (AnswerSheetTopicDetailActivity)target;
    substitute.currentIndex = substitute.getIntent().getIntExtra("num", substitute.currentIndex);
    substitute.minIndex = substitute.getIntent().getIntExtra("min", substitute.minIndex);
    substitute.maxIndex = substitute.getIntent().getIntExtra("max", substitute.maxIndex);
    substitute.topicType = substitute.getIntent().getIntExtra("type", substitute.topicType);

    substitute.paperId = substitute.getIntent().getStringExtra("id");
  }
}
