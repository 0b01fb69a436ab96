/*
 * Fills StudentEvaluateDetailsActivity.evaluate by casting the Serializable intent extra stored
 * under "studentEvaluateEntity". A missing extra leaves the field null, and an extra of another
 * type throws ClassCastException.
 */
package com.raltevex.school.student.user.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.user.data.entity.StudentEvaluateEntity;

public class StudentEvaluateDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentEvaluateDetailsActivity substitute = (StudentEvaluateDetailsActivity)target;
    substitute.evaluate = (StudentEvaluateEntity)substitute.getIntent().getSerializableExtra("studentEvaluateEntity");
  }
}
