/*
 * Runs the forgot-password screen: the user enters a phone, requests a code, enters the 6-digit
 * code and submits it to the presenter. The send button is gated by phone validity and by a
 * 60-second RxJava countdown held in countdownTimer; the submit button needs a valid phone and a
 * 6-character code. A successful verification arrives as refreshExams(), which opens ResetActivity
 * with the phone and finishes this screen. onDestroy disposes the countdown so its callbacks stop
 * with the screen.
 */
package com.raltevex.school.student.ui.page.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.ValidateUtil;
import com.raltevex.school.student.common.widget.CallbackTextWatcher;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.ui.account.CodeLoginPresenter;
import com.raltevex.school.student.ui.exam.ExamContract;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForgetActivity extends MvpActivity implements ExamContract.ExamView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.layout_code)
    LinearLayout layoutCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Non-null once a code has been requested; updateCodeState treats a null or disposed timer as
     * "no countdown in progress".
     */
    private Disposable countdownTimer;
    private boolean codeSent;

    /**
     * createPresenter() returns this, so a subclass can swap the ExamPresenter used by sendCode
     * and submit.
     */
    protected ExamContract.ExamPresenter newPresenter() {
        return new CodeLoginPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        watchInputs();

        etPhone.setHint(CommonUtils2.getSizedText("请输入用户名（您的手机号码）", 11));
        etPhone.setOnFocusChangeListener(this::onPhoneFocusChanged);
        etCode.setHint(CommonUtils2.getSizedText("请输入6位验证码", 6));
        etCode.setOnFocusChangeListener(this::onCodeFocusChanged);
    }

    /**
     * The phone is checked only on losing focus; an invalid number shows a toast and closes the
     * keyboard.
     */
    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            String phone = etPhone.getText().toString().trim();
            if (!ValidateUtil.isPhoneValid(phone)) {
                ToastUtils.showToast(this, "请输入正确的11位手机号码");
                CommonUtils2.hideKeyboard(this, etPhone);
            }
        }
    }

    private void onCodeFocusChanged(View view, boolean hasFocus) {
        // Selecting the code row while the field has focus lets its background reflect focus.
        layoutCode.setSelected(hasFocus);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showError(Throwable e) {
        defOnError(e);
    }

    /**
     * Treated as verification success: ResetActivity opens with the trimmed phone, and this screen
     * finishes.
     */
    @Override
    public void refreshExams() {
        startActivity(ResetActivity.createIntent(this, etPhone.getText().toString().trim()));
        finish();
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    @Override
    protected boolean isHideStateBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the interval, so updateCountdown and onCountdownFinished do not run
        // against a destroyed screen.
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_send_code)
    public void sendCode() {
        String phone = etPhone.getText().toString().trim();
        // The phone is checked again here, because the button can be clicked regardless of how it
        // was enabled.
        if (!ValidateUtil.isPhoneValid(phone)) {
            ToastUtils.showToast(this, "请输入正确的手机号码");
            return;
        }
        // The button is disabled and greyed at once; it is re-enabled by onCountdownFinished or by
        // later edits in updatePhoneState and updateCodeState.
        tvSendCode.setEnabled(false);
        tvSendCode.setBackgroundResource(R.mipmap.code_gray);
        codeSent = true;
        String phoneStr = etPhone.getText().toString().trim();
        ((ExamContract.ExamPresenter) mvpPresenter).loadExams(this, phoneStr);
        // 60秒倒计时，结束后可重新发送
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        // intervalRange(0, 61, 0, 1s) emits 0 immediately, then 1 to 60 at one-second steps, 61
        // values in all, and then completes; observeOn moves those callbacks to the main thread so
        // they can touch views.
        countdownTimer = Flowable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateCountdown)
                .doOnComplete(this::onCountdownFinished)
                .subscribe();
    }

    private void updateCountdown(Long elapsedSeconds) throws Exception {
        // Seconds left are 60 minus the emitted value: 0 gives "60s…", 60 gives "0s…", then
        // completion resets the button.
        tvSendCode.setText((60 - elapsedSeconds) + "s后重发");
    }

    private void onCountdownFinished() throws Exception {
        // Restores the green enabled button and the default label once all 61 ticks are done.
        tvSendCode.setEnabled(true);
        tvSendCode.setBackgroundResource(R.mipmap.code_green);
        tvSendCode.setText(R.string.send_code);
    }

    private void watchInputs() {
        // Separate watchers let a phone edit re-check the send button every time, while a code
        // edit re-checks it only when the code is empty.
        CallbackTextWatcher phoneWatcher = new CallbackTextWatcher(this::updatePhoneState);
        CallbackTextWatcher codeWatcher = new CallbackTextWatcher(this::updateCodeState);
        etPhone.addTextChangedListener(phoneWatcher);
        etCode.addTextChangedListener(codeWatcher);
    }

    private void updatePhoneState() {
        String phone = etPhone.getText().toString().trim();
        // A valid phone turns the send button green and enabled; an invalid phone turns it grey
        // and disabled. The submit state is then recomputed.
        if (ValidateUtil.isPhoneValid(phone)) {
            tvSendCode.setBackgroundResource(R.mipmap.code_green);
            tvSendCode.setEnabled(true);
        } else {
            tvSendCode.setBackgroundResource(R.mipmap.code_gray);
            tvSendCode.setEnabled(false);
        }
        updateSubmitState(ValidateUtil.isPhoneValid(phone), etCode.getText().toString().trim().length());
    }

    private void updateCodeState() {
        String code = etCode.getText().toString().trim();
        // When the code is cleared, send is enabled only for a valid phone with no timer, or a
        // disposed one.
        if (code.length() <= 0) {
            boolean canSend = ValidateUtil.isPhoneValid(etPhone.getText().toString().trim())
                    && (countdownTimer == null || countdownTimer.isDisposed());
            tvSendCode.setBackgroundResource(canSend ? R.mipmap.code_green : R.mipmap.code_gray);
            tvSendCode.setEnabled(canSend);
        }
        updateSubmitState(ValidateUtil.isPhoneValid(etPhone.getText().toString().trim()), code.length());
    }

    private void updateSubmitState(boolean isPhoneValid, int codeLength) {
        // Submit needs both a valid phone and a code of exactly 6 characters; for example, 5 or 7
        // characters keep it disabled.
        if (isPhoneValid && codeLength == 6) {
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setEnabled(false);
        }
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // The trimmed phone and code go to loadExamsByClass; success returns through refreshExams
        // and failure through showError.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        ((ExamContract.ExamPresenter) mvpPresenter).loadExamsByClass(this, phone, code);
    }

    @OnClick(R.id.iv_back_icon)
    public void finishActivity() {
        finish();
    }

    protected ExamContract.ExamView asView() {
        return this;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        // The presenter receives this activity, through asView(), as its loading and message view.
        return asView();
    }
}
