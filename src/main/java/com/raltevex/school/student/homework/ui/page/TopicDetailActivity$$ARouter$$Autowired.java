/*
 * Copies the route extras into a TopicDetailActivity: the strings under "subject_id", "id" and
 * "Entrance" in its launching Intent go into subjectId, topicId and entrance.
 */
package com.raltevex.school.student.homework.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type, and a missing extra leaves its
    // field null.
    TopicDetailActivity substitute = (TopicDetailActivity)target;
    substitute.subjectId = substitute.getIntent().getStringExtra("subject_id");
    substitute.topicId = substitute.getIntent().getStringExtra("id");
    substitute.entrance = substitute.getIntent().getStringExtra("Entrance");
  }
}
