/*
 * Copies the launching intent's "id" and "name" extras into an ExerciseActivity's subjectId and
 * subjectName fields when inject is called, and an absent key gives null.
 */
package com.raltevex.school.student.homework.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExerciseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExerciseActivity substitute = (ExerciseActivity)target;
    substitute.subjectId = substitute.getIntent().getStringExtra("id");
    substitute.subjectName = substitute.getIntent().getStringExtra("name");
  }
}
