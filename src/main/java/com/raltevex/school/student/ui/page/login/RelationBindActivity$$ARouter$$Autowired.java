/*
 * Fills RelationBindActivity's router fields from the Intent that started it when ARouter injects
 * into it.
 */
package com.raltevex.school.student.ui.page.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies ARouter's "id" and "status" extras into studentId and entryStatus.
 */
public class RelationBindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RelationBindActivity substitute = (RelationBindActivity)target;
    // Becomes null when the Intent has no "id" extra.
    substitute.studentId = substitute.getIntent().getStringExtra("id");
    // A missing "status" keeps the field's current value, which is 0 unless something set it
    // before injection.
    substitute.entryStatus = substitute.getIntent().getIntExtra("status", substitute.entryStatus);
  }
}
