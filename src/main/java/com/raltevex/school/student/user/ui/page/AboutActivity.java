/*
 * Shows a titled about screen whose version line fills the version_name string with the version
 * name that CommonUtils2 returns for this app. The back arrow closes it.
 */
package com.raltevex.school.student.user.ui.page;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.user.R;

/**
 * Desc 关于: the app's name and the installed version.
 */
@Route(path = "/user/AboutActivity")
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        // The layout must contain tv_title_name, iv_back and tv_version, because initView looks
        // each one up by id and uses it without a null check.
        return R.layout.user_activity_about;
    }

    @Override
    protected boolean needBinderView() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title_name)).setText(R.string.about);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.version_name, CommonUtils2.getVersionName(this)));
    }

    @Override
    protected boolean isDark() {
        return true;
    }
}
