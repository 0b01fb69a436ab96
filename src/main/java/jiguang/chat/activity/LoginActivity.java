/*
 * Sets up the layout and a title bar with only the back button and title. Login requires a
 * non-empty trimmed user name and a non-empty password, then calls JMessageClient.login. Status 0
 * shows a toast and closes the screen; any other status goes to HandleResponseCode, and the screen
 * stays open so the user can try again.
 */
package jiguang.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.raltevex.school.student.common.widget.ToastUtils;

import jiguang.chat.R;
import jiguang.chat.utils.HandleResponseCode;

/**
 * Logs in to the IM with a user name and password ("/jg/LoginActivity"); it closes once logged in.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jg_activity_login);
        // This has to follow setContentView, because initTitle looks up the title bar views in the
        // inflated layout.
        initTitle(true, false, "", "登录即时通讯", false, "");
        EditText etUserName = findViewById(R.id.et_user_name);
        EditText etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            String userName = etUserName.getText().toString().trim();
            // Only the user name is trimmed, so spaces inside or around the password are sent as
            // typed.
            String password = etPassword.getText().toString();
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                ToastUtils.showToast(this, "用户名和密码不能为空");
                return;
            }
            JMessageClient.login(userName, password, new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    // 0 means the login succeeded; every other status counts as a failure.
                    if (status == 0) {
                        ToastUtils.showToast(LoginActivity.this, "登录成功");
                        finish();
                    } else {
                        HandleResponseCode.onHandle(LoginActivity.this, status, false);
                    }
                }
            });
        });
    }
}
