/*
 * Fills WrongBookSubjectActivity.subjectEntity from the Serializable extra "object" of its
 * launching Intent.
 */
package com.raltevex.school.student.homework.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.homework.data.entity.SubjectEntity;

public class WrongBookSubjectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WrongBookSubjectActivity substitute = (WrongBookSubjectActivity)target;
    // The cast throws ClassCastException if the extra holds another Serializable type; a missing
    // extra leaves subjectEntity null.
    substitute.subjectEntity = (SubjectEntity)substitute.getIntent().getSerializableExtra("object");
  }
}
