/*
 * Fills LostFoundListActivity.type from the launching intent's "type" int extra when the router
 * injects the activity.
 */
package com.raltevex.school.student.user.ui.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LostFoundListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LostFoundListActivity substitute = (LostFoundListActivity)target;
        // The current field value is passed as the default, so an intent without the extra leaves
        // type unchanged (0 unless set earlier).
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);

    }
}
