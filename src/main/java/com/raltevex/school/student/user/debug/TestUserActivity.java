/*
 * Debug screen with one login button; a tap, routed through the view binding, shows the running
 * dialog and fills in a UserRequest.
 */
package com.raltevex.school.student.user.debug;

import android.os.Bundle;

import butterknife.OnClick;

import com.xiaoleilu.hutool.crypto.digest.DigestUtil;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.data.entity.UserRequest;
import com.raltevex.school.student.user.R;

public class TestUserActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.user_activity_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @OnClick(R.id.btn_login)
    public void login() {
        showRunningDialog();

        UserRequest userRequest = new UserRequest();
        userRequest.setTel("13800000000");
        // The request carries the MD5 digest as a hex string, not the plain password text.
        userRequest.setPassword(DigestUtil.md5Hex("<password>"));
    }
}
