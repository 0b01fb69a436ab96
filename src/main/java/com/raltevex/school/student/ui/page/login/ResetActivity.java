/*
 * Collects and checks a new password before it is sent. The phone comes from the "phone" extra
 * that createIntent sets. A shared text watcher enables submit only when both fields hold at least
 * 8 trimmed characters. submit then checks the password's form and that both entries match before
 * calling the presenter's loadExamDetail with the phone and both entries. On success showMessage
 * closes the screen.
 */
package com.raltevex.school.student.ui.page.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.util.ValidateUtil;
import com.raltevex.school.student.common.widget.CallbackTextWatcher;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.ui.account.ResetPasswordPresenter;
import com.raltevex.school.student.ui.exam.ExamDetailContract;

/**
 * 重置密码: the last step of the forgotten-password flow. ForgetActivity checked the SMS code and
 * stored the token it gave; the new password is entered twice and sent with the phone.
 */
public class ResetActivity extends MvpActivity implements ExamDetailContract.ExamDetailView {

    private EditText etPwd;
    private EditText etPwdAgain;
    private TextView tvSubmit;
    private String phone;

    /**
     * Callers should start the screen through this so "phone" is set. Without it, phone is null
     * when sent.
     */
    public static Intent createIntent(Context context, String phone) {
        Intent intent = new Intent(context, ResetActivity.class);
        intent.putExtra("phone", phone);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_reset;
    }

    @Override
    protected boolean isHideStateBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        etPwd = findViewById(R.id.et_pwd);
        etPwdAgain = findViewById(R.id.et_pwd_again);
        tvSubmit = findViewById(R.id.tv_submit);
        // One watcher serves both fields, so typing in either re-evaluates the button.
        CallbackTextWatcher watcher = new CallbackTextWatcher(this::updateSubmitState);
        etPwd.addTextChangedListener(watcher);
        etPwdAgain.addTextChangedListener(watcher);
        tvSubmit.setOnClickListener(this::submit);
        findViewById(R.id.iv_back_icon).setOnClickListener(v -> finish());
        // Runs once at start so the button begins disabled while both fields are empty.
        updateSubmitState();
    }

    private void updateSubmitState() {
        // Both trimmed lengths must reach 8. For example, "abcd1234" and "abcd123" keep the button
        // disabled until the second field gets one more character.
        tvSubmit.setEnabled(etPwd.getText().toString().trim().length() >= 8
                && etPwdAgain.getText().toString().trim().length() >= 8);
    }

    private void submit(View view) {
        String pwd = etPwd.getText().toString().trim();
        String pwdAgain = etPwdAgain.getText().toString().trim();
        // Form is checked before the match test, so an invalid password reports that problem even
        // when the two entries differ.
        if (!ValidateUtil.isPasswordValid(pwd)) {
            ToastUtils.showToast(this, "密码请输入数字和字母的结合");
            return;
        }
        // Compares the trimmed values, so "abcd1234" and " abcd1234 " count as equal.
        if (!pwd.equals(pwdAgain)) {
            ToastUtils.showToast(this, "两次输入的密码不一致");
            return;
        }
        ((ExamDetailContract.ExamDetailPresenter) mvpPresenter).loadExamDetail(this, phone, pwd, pwdAgain);
    }

    /**
     * The presenter's "修改成功": back to the password login, which stayed open under this screen.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
        // Closes this screen after the toast. Failures go to showError instead and keep it open.
        finish();
    }

    @Override
    public void showError(Throwable e) {
        defOnError(e);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }
}
