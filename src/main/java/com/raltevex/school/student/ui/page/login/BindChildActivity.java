/*
 * Lets a guardian bind a child: the user types a child identifier, a mobile number and a
 * six-character code, requests the code and confirms the bind in a dialog. Both requests go
 * through a StudentScorePresenter. The code request also starts a 60-second resend countdown. A
 * successful bind arrives in showStudentScore, which may post a ChildEvent, opens the
 * relation-binding route and closes this screen. entryStatus, read from the launch intent, decides
 * whether the user may leave and whether the event is posted.
 */
package com.raltevex.school.student.ui.page.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.local.Constant;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.ValidateUtil;
import com.raltevex.school.student.common.widget.CallbackTextWatcher;
import com.raltevex.school.student.common.widget.CommonDialog;
import com.raltevex.school.student.common.widget.MessageDialog;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.ui.exam.StudentScoreContract;
import com.raltevex.school.student.ui.account.BindChildPresenter;
import com.raltevex.school.student.user.data.entity.event.ChildEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

/**
 * 绑定孩子页面
 */
@Route(path = "/app/BindChildActivity")
public class BindChildActivity extends MvpActivity implements StudentScoreContract.StudentScoreView {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    /**
     * Injected from the "status" extra. Only TYPE_THREE lets the user go back, and TYPE_TWO or
     * TYPE_THREE triggers the ChildEvent on success.
     */
    @Autowired(name = "status")
    int entryStatus;
    @BindView(R.id.et_child)
    EditText etChild;
    @BindView(R.id.et_guardian)
    EditText etGuardian;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.layout_code)
    LinearLayout layoutCode;
    // 验证码倒计时
    private Disposable countdownTimer;

    // 出错时为 false 弹窗提示，为 true 仅 Toast 提示
    private boolean childBound = false;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return buildMvpView();
    }

    protected StudentScoreContract.StudentScorePresenter buildPresenter() {
        return new BindChildPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bind_child;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText(getString(R.string.child_bind));
        // One shared watcher checks the bind button again after any edit to the three inputs.
        bindInputWatchers();
        etCode.setHint(CommonUtils2.getSizedText(getString(R.string.import_code), 6));
        etCode.setOnFocusChangeListener((v, hasFocus) -> onCodeFocusChanged(v, hasFocus));
    }

    private void onCodeFocusChanged(View v, boolean hasFocus) {
        // Copies the focus of the code field onto the selected state of the row that contains it.
        layoutCode.setSelected(hasFocus);
    }

    private void bindInputWatchers() {
        CallbackTextWatcher textWatcher = new CallbackTextWatcher(() -> updateBindButton());
        etChild.addTextChangedListener(textWatcher);
        etGuardian.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
    }

    /**
     * Enabled only when all three checks pass after trimming: the guardian text is a valid mobile
     * number, the code is exactly six characters and the child field is not empty. A
     * five-character code keeps the button disabled even if the other inputs are valid.
     */
    private void updateBindButton() {
        String phoneNumber = etGuardian.getText().toString().trim();
        String verifyCode = etCode.getText().toString().trim();
        boolean enabled = false;
        if (ValidateUtil.isMobileNumber(phoneNumber)
                && verifyCode.length() == 6
                && etChild.getText().toString().trim().length() > 0) {
            enabled = true;
        }
        tvBind.setEnabled(enabled);
    }

    @Override
    public void showStudentScore(String msg, boolean immutability, StudentEntity student) {
        // The value stored here decides in showError whether later failures show a dialog or only
        // a toast.
        childBound = immutability;
        if (entryStatus == Constant.TYPE_TWO || entryStatus == Constant.TYPE_THREE) {
            ChildEvent childEvent = new ChildEvent();
            EventBus.getDefault().post(childEvent);
        }
        // Navigation and finish run for every entry status, so this screen never stays open after
        // a successful bind.
        ARouter.getInstance()
                .build("/app/RelationBindActivity")
                .withString("id", student.getId())
                .withInt("status", entryStatus)
                .navigation();
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showError(Throwable e) {
        // While the flag is still false, errors get a dialog; once it is true, they get a toast.
        if (!childBound) {
            showBindError(e.getMessage());
        } else {
            ToastUtils.showToast(this, e.getMessage());
        }
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    protected StudentScoreContract.StudentScoreView buildMvpView() {
        return this;
    }


    @SuppressLint("SetTextI18n")
    @OnClick({R.id.iv_back, R.id.tv_bind, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The toolbar back arrow follows the same rule as onBackPressed: only TYPE_THREE may
            // leave.
            case R.id.iv_back:
                //只有 TYPE_THREE 入口允许返回，否则提示还没有绑定孩子
                if (entryStatus == Constant.TYPE_THREE) {
                    finish();
                } else {
                    ToastUtils.showToast(this, "你还没有绑定孩子");
                }
                break;
            case R.id.tv_send_code:
                String phoneNumber = etGuardian.getText().toString().trim();
                if (!ValidateUtil.isMobileNumber(phoneNumber)) {
                    ToastUtils.showToast(BindChildActivity.this, "请输入正确的手机号码");
                    return;
                } else {
                    // Disabling the button first blocks another request until the countdown
                    // completes and turns it back on.
                    tvSendCode.setEnabled(false);
                    tvSendCode.setBackgroundResource(R.mipmap.code_gray);
                    String loadPhone = etGuardian.getText().toString().trim();
                    ((StudentScoreContract.StudentScorePresenter) mvpPresenter).loadSubjectScore(loadPhone);
                    // intervalRange emits 0 through 60, one value per second starting at once,
                    // then completes about 60 seconds later. The subscription is kept so onDestroy
                    // can stop it.
                    countdownTimer = Flowable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(t -> updateCountdown(t))
                            .doOnComplete(() -> onCountdownFinished())
                            .subscribe();
                }
                break;
            case R.id.tv_bind:
                String code = etCode.getText().toString().trim();
                //如果 验证码为空，点击时提示 （“请输入验证码”）
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(BindChildActivity.this, "请输入验证码");
                    return;
                }
                // The inputs are read at click time and captured by the confirm lambda, so edits
                // made while the dialog is open are not sent.
                String childId = etChild.getText().toString().trim();
                String mobile = etGuardian.getText().toString().trim();
                new MessageDialog(BindChildActivity.this)
                        .build()
                        .setTitle("温馨提示")
                        .setMessage("您将与学生绑定关系")
                        .setCancel(getString(R.string.cancel), null)
                        .setConfirm(getString(R.string.confirm), v -> submitBind(mobile, code, childId, v)).show();


                break;
        }
    }

    private void updateCountdown(Long t) throws Exception {
        // t runs from 0 to 60, so the label reads 60s on the first tick and 0s on the last.
        tvSendCode.setText((60 - t) + "s后重发");
    }

    private void onCountdownFinished() throws Exception {
        tvSendCode.setEnabled(true);
        tvSendCode.setBackgroundResource(R.mipmap.code_green);
        tvSendCode.setText(R.string.send_code);
    }

    /**
     * Starts the bind request, passing mobile, code and child identifier in that order to the
     * presenter.
     */
    private void submitBind(String mobile, String code, String id, View v) {
        ((StudentScoreContract.StudentScorePresenter) mvpPresenter).loadStudentScore(this, mobile, code, id);
    }

    public void showBindError(String tipText) {
        // TextUtils.isEmpty treats null and "" alike, so a missing error message falls back to a
        // fixed network-error text.
        new CommonDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(TextUtils.isEmpty(tipText)
                        ? "网络异常请重试"
                        : tipText)
                .setConfirmListener(v -> onWarningConfirmed(v))
                .show();
    }

    private static void onWarningConfirmed(View v) {
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending ticks from touching views after the activity is gone. The null
        // check covers a screen where no code was ever requested.
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Any entry status other than TYPE_THREE blocks leaving until a child is bound and shows a
        // toast instead.
        if (entryStatus == Constant.TYPE_THREE) {
            super.onBackPressed();
        } else {
            ToastUtils.showToast(this, "你还没有绑定孩子");
        }
    }
}
