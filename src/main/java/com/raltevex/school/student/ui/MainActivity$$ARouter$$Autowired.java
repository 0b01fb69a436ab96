package com.raltevex.school.student.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    // Without a "type" int extra the field keeps its current value, so it stays 0 unless set
    // earlier.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
