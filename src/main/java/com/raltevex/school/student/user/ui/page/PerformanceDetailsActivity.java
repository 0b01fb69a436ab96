/*
 * Shows the performance details layout through BaseActivity, and initView reads the title extra
 * from the launching intent.
 */
package com.raltevex.school.student.user.ui.page;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.user.R;

@Route(path = "/user/PerformanceDetailsActivity")
public class PerformanceDetailsActivity extends BaseActivity {
    @Override
    protected int getLayoutResID() {
        return R.layout.user_activity_performance_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getStringExtra yields null when the caller sent no title.
        String title = intent.getStringExtra("title");
    }
}
