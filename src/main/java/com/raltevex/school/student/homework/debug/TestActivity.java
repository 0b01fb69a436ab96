/*
 * Debug screen with a single login button. Clicking it sends a fixed phone number and an
 * MD5-hashed password through HomeworkRepository. On success it stores the returned token so later
 * calls in this module can use it. The request runs on the IO scheduler, its result is delivered
 * on the main thread, and it is tied to the activity's lifetime through a CompositeDisposable.
 */
package com.raltevex.school.student.homework.debug;

import android.os.Bundle;

import butterknife.OnClick;

import com.xiaoleilu.hutool.crypto.digest.DigestUtil;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.data.entity.UserRequest;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.repository.HomeworkRepository;

public class TestActivity extends BaseActivity {

    /**
     * Holds the pending login subscription, so that onDestroy can cancel it and no callback
     * reaches a destroyed activity.
     */
    private final io.reactivex.disposables.CompositeDisposable mDisposables =
            new io.reactivex.disposables.CompositeDisposable();

    @Override
    protected int getLayoutResID() {
        return R.layout.hw_activity_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Bound to btn_login by TestActivity_ViewBinding; each click starts another request and adds
     * it to mDisposables.
     */
    @OnClick(R.id.btn_login)
    public void login() {
        showRunningDialog();
        UserRequest userRequest = new UserRequest();
        userRequest.setTel("13800000000");
        // The password is sent as a lowercase hex MD5 digest, not as plain text.
        userRequest.setPassword(DigestUtil.md5Hex("PASSWORD_PLACEHOLDER"));
        // The network call runs on Schedulers.io(), and the callbacks run on the main thread
        // because they touch dialogs, preferences and toasts.
        mDisposables.add(
                HomeworkRepository
                        .getInstance()
                        .login(userRequest)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onLoginSuccess, this::onLoginError));
    }

    @Override
    protected void onDestroy() {
        // Disposes before super.onDestroy(), so any login still in flight is cut off before the
        // activity is torn down.
        mDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Leaves error handling, including the running dialog, to BaseActivity.defOnError.
     */
    private void onLoginError(Throwable throwable) throws Exception {
        defOnError(throwable);
    }

    private void onLoginSuccess(DataResponseExt<String, ParentEntity> responseExt) throws Exception {
        dismissRunningDialog();
        // The response's data field is the session token, and it is written to preferences for
        // later authenticated calls.
        PreferencesHelper.getInstance().setToken(this, responseExt.data);
        ToastUtils.showToast(this, "登录成功");
    }
}
