/*
 * Runs the verification-code login screen: a phone field with a history dropdown, a code field
 * whose send action asks the presenter for a code, and a login button that is enabled only for a
 * valid phone and a 6-character code. Every request goes through the presenter returned by
 * newPresenter(), cast to ExamPaperContract.ExamPaperPresenter at each call. Replies come back
 * through the ExamPaperView callbacks. showMessage counts as a successful login and opens
 * MainActivity. showPaperUrl routes to the bind-child page. A LoginErrorEvent on the event bus
 * opens an UpdateClassDialog.
 */
package com.raltevex.school.student.ui.page.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.raltevex.school.student.R;
import com.raltevex.school.student.dialog.UpdateClassDialog;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.entity.event.LoginErrorEvent;
import com.raltevex.school.student.common.data.local.Constant;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.ValidateUtil;
import com.raltevex.school.student.common.widget.CallbackTextWatcher;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.ui.MainActivity;
import com.raltevex.school.student.ui.account.LoginPresenter;
import com.raltevex.school.student.ui.adapter.PhoneHistoryAdapter;
import com.raltevex.school.student.ui.exam.ExamPaperContract;
import com.raltevex.school.student.ui.widget.LoginEditView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mvpPresenter comes from createPresenter() and is cast to ExamPaperPresenter at each use, so
 * newPresenter() must return that type; this activity is registered as the view through
 * getMvpView().
 */
public class CodeLoginActivity extends MvpActivity implements ExamPaperContract.ExamPaperView {
    @BindView(R.id.view_phone)
    LoginEditView viewPhone;
    @BindView(R.id.view_code)
    LoginEditView viewCode;
    @BindView(R.id.tv_phone_tip)
    TextView tvPhoneTip;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Held only so that tapping a history item can dismiss the dropdown; a new window is built
     * each time the dropdown opens.
     */
    private CustomPopWindow popupWindow;
    /**
     * Inflated on the first dropdown open and then reused together with historyAdapter.
     */
    private View historyView;

    private PhoneHistoryAdapter historyAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_code_login;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newPresenter(), so a subclass can supply a different
        // ExamPaperPresenter without changing this override.
        return newPresenter();
    }

    protected ExamPaperContract.ExamPaperPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The watchers are attached before the phone field is prefilled below, so the setText at
        // the end of this method already runs updateLoginButton.
        watchInputs();

        viewPhone.setIvLeft(R.mipmap.ic_login_phone);
        viewPhone.setContentHint("请输入用户名（您的手机号码）");
        viewPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // An 11-character limit matches the 11-digit length asked for in the phone tip.
        viewPhone.setMaxLength(11);
        viewPhone.setCallBack(new LoginEditView.CallBack() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                // The phone is checked only when the field loses focus; INVISIBLE hides the tip
                // but keeps its layout space, so the views below do not shift.
                if (!hasFocus) {
                    String phone = viewPhone.getEtContent().getText().toString().trim();
                    if (!ValidateUtil.isPhoneValid(phone)) {
                        tvPhoneTip.setText("请输入11位手机号码");
                        tvPhoneTip.setVisibility(View.VISIBLE);
                    } else {
                        tvPhoneTip.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onSendCodeClick() {

            }
        });
        // The right-hand icon opens the saved-number dropdown through onPhoneMoreClicked.
        viewPhone.setIvRight(R.mipmap.ic_phone_more, this::onPhoneMoreClicked);

        viewCode.setIvLeft(R.mipmap.login_code);
        viewCode.setContentHint("请输入6位验证码");
        viewCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        viewCode.setCallBack(new LoginEditView.CallBack() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
            }

            @Override
            public void onSendCodeClick() {
                // The trimmed phone is passed as-is to the presenter's loadPaper, which is the
                // send-code request for this screen.
                String phone = viewPhone.getEtContent().getText().toString().trim();
                ((ExamPaperContract.ExamPaperPresenter) mvpPresenter).loadPaper(CodeLoginActivity.this, phone);
            }
        });

        // getPaperNames supplies the saved phone history; the last entry is prefilled, so for
        // ["a", "b"] the field shows "b".
        List<String> paperNames = ((ExamPaperContract.ExamPaperPresenter) mvpPresenter).getPaperNames(this);
        if (!CommonUtils2.isCollectionEmpty(paperNames)) {
            viewPhone.getEtContent().setText(paperNames.get(paperNames.size() - 1));
        }
    }

    private void onPhoneMoreClicked(View view) {
        List<String> paperNames = ((ExamPaperContract.ExamPaperPresenter) mvpPresenter).getPaperNames(this);
        // With no saved numbers the icon does nothing and no dropdown opens.
        if (CommonUtils2.isCollectionEmpty(paperNames)) {
            return;
        }
        showHistoryPopup();
    }

    private void showHistoryPopup() {
        // The keyboard is hidden before the dropdown is shown under the phone field.
        CommonUtils2.hideKeyboard(this, viewPhone);
        // The first call inflates the layout and wires the adapter and item click; later calls
        // only refresh the data.
        if (historyView == null) {
            historyView = LayoutInflater.from(this).inflate(R.layout.pw_history_username, null);
            RecyclerView rvData = historyView.findViewById(R.id.rv_data);
            historyAdapter = new PhoneHistoryAdapter(null);
            rvData.setAdapter(historyAdapter);
            rvData.setLayoutManager(new LinearLayoutManager(this));

            historyAdapter.setOnItemClickListener(this::onHistoryItemClicked);
        }
        // The list is reloaded on every open, so numbers saved since the last open also appear.
        historyAdapter.setNewData(((ExamPaperContract.ExamPaperPresenter) mvpPresenter).getPaperNames(this));
        // The field takes a top-rounded background while the dropdown hangs under it; the dismiss
        // listener restores it through updatePhoneBackground.
        viewPhone.setContentBg(R.drawable.shape_white_rectangle_top);
        popupWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(historyView)
                .setOnDissmissListener(this::updatePhoneBackground)
                .create()
                .showAsDropDown(viewPhone, 0, 0);
    }

    /**
     * Dismissing first fires updatePhoneBackground; setting the text then fires the shared
     * watcher, so the login button state follows the chosen number.
     */
    private void onHistoryItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (popupWindow != null) {
            popupWindow.dissmiss();
        }
        String phone = (String) adapter.getData().get(position);
        viewPhone.getEtContent().setText(phone);
    }

    private void updatePhoneBackground() {
        EditText etPhone = viewPhone.getEtContent();
        // A focused field gets the red-stroke background, and an unfocused one gets the plain
        // white one.
        int bgRes = etPhone.isFocused() ? R.drawable.shape_white_rectangle_red_stroke : R.drawable.shape_white_rectangle;
        viewPhone.setContentBg(bgRes);
    }

    private void watchInputs() {
        // One watcher is shared by both fields, so an edit to either field re-evaluates the
        // code-button type and the login button.
        CallbackTextWatcher watcher = new CallbackTextWatcher(this::updateLoginButton);
        viewPhone.getEtContent().addTextChangedListener(watcher);
        viewCode.getEtContent().addTextChangedListener(watcher);
    }

    private void updateLoginButton() {
        String phone = viewPhone.getEtContent().getText().toString().trim();

        String code = viewCode.getEtContent().getText().toString().trim();

        // The code field gets type 2 while the phone is valid, and type 1 otherwise.
        viewCode.setCodeType(ValidateUtil.isPhoneValid(phone) ? 2 : 1);

        // For example, a valid phone with code "123456" enables login, while "12345" or an invalid
        // phone disables it.
        if (ValidateUtil.isPhoneValid(phone) && code.length() == 6) {
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setEnabled(false);
        }
    }

    /**
     * Treated as login success: the message is toasted, MainActivity opens, and finish() takes
     * this screen off the back stack.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The reply text is toasted, the app routes to /app/BindChildActivity with status
     * Constant.TYPE_ONE, and this screen finishes.
     */
    @Override
    public void showPaperUrl(String paperUrl) {
        ToastUtils.showToast(this, paperUrl);
        ARouter.getInstance().build("/app/BindChildActivity").withInt("status", Constant.TYPE_ONE).navigation();
        finish();
    }

    @Override
    public void showError(Throwable e) {
        defOnError(e);
    }

    /**
     * Only shows the text; the screen stays open.
     */
    @Override
    public void showPaperName(String paperName) {
        ToastUtils.showToast(this, paperName);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    /**
     * Sends the trimmed phone and code to loadPaperDetail; its result arrives through showMessage,
     * showPaperUrl or showError.
     */
    @OnClick(R.id.tv_login)
    public void login() {
        String phone = viewPhone.getEtContent().getText().toString().trim();
        String code = viewCode.getEtContent().getText().toString().trim();
        ((ExamPaperContract.ExamPaperPresenter) mvpPresenter).loadPaperDetail(this, phone, code);
    }

    /**
     * Switches to password login and finishes, so back does not return here.
     */
    @OnClick(R.id.tv_pwd_login)
    public void pwdLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected boolean isHideStateBar() {
        return true;
    }

    /**
     * viewCode is released before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        viewCode.release();
        super.onDestroy();
    }

    /**
     * Register and forget-password screens open on top without finish(), so back returns to this
     * screen.
     */
    @OnClick(R.id.ll_register)
    public void register() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.tv_forget)
    public void forget() {
        startActivity(new Intent(this, ForgetActivity.class));
    }

    /**
     * Returning true makes the base class register for events, which lets loginError receive
     * LoginErrorEvent; ThreadMode.MAIN delivers it on the UI thread, where the dialog can be
     * shown.
     */
    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginError(LoginErrorEvent event) {
        new UpdateClassDialog(this).show();
    }

    @Override
    protected LoadingView getMvpView() {
        return asView();
    }

    /**
     * getMvpView() hands the presenter this activity as its LoadingView through this method.
     */
    protected ExamPaperContract.ExamPaperView asView() {
        return this;
    }
}
