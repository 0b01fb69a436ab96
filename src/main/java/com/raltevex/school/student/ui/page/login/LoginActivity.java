/*
 * Shows the password login screen and passes the entered phone and password to a LoginPresenter
 * through the ExamPaperContract interfaces. initView sets up the two LoginEditView inputs and
 * fills the phone field with the last entry of the presenter's saved name list. It shows a
 * switchable test-host panel only when the HTTP_API_ENV meta-data equals "luck". A dropdown popup,
 * built on first use and then reused, lists the saved names for picking. Presenter callbacks
 * choose the next screen: showMessage opens MainActivity for a result, and a RESULT_OK return
 * closes this screen, while showPaperUrl routes to the child-binding page.
 */
package com.raltevex.school.student.ui.page.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.raltevex.school.student.R;
import com.raltevex.school.student.dialog.UpdateClassDialog;
import com.raltevex.school.student.common.base.BaseApplication;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.event.LoginErrorEvent;
import com.raltevex.school.student.common.data.local.Constant;
import com.raltevex.school.student.common.data.local.HttpConstant;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.ValidateUtil;
import com.raltevex.school.student.common.widget.CallbackTextWatcher;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.ui.MainActivity;
import com.raltevex.school.student.ui.adapter.PhoneHistoryAdapter;
import com.raltevex.school.student.ui.exam.ExamPaperContract;
import com.raltevex.school.student.ui.account.LoginPresenter;
import com.raltevex.school.student.ui.widget.LoginEditView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */

@Route(path = "/app/LoginActivity")
public class LoginActivity extends MvpActivity implements ExamPaperContract.ExamPaperView {

  @BindView(R.id.view_phone)
  LoginEditView viewPhone;
  @BindView(R.id.view_pwd)
  LoginEditView viewPwd;
  @BindView(R.id.tv_phone_tip)
  TextView     tvPhoneTip;
  @BindView(R.id.tv_login)
  TextView     tvLogin;

  /**
   * Created on the first showHistoryPopup call and reused afterwards. It is null until then, which
   * is why onHistoryItemClick checks it.
   */
  private CustomPopWindow historyPopup;
  /**
   * Inflated once. Its null state is what triggers the one-time RecyclerView and adapter setup in
   * showHistoryPopup.
   */
  private View               historyPopupView;
  private PhoneHistoryAdapter historyAdapter;
  @BindView(R.id.fl_login_version)
  View mVersion;
  @BindView(R.id.tv_version)
  TextView mTvVersion;

  @Override
  protected BasePresenter createPresenter() {
    // Delegates to newPresenter. The rest of this class casts mvpPresenter to
    // ExamPaperContract.ExamPaperPresenter, so whatever newPresenter returns must implement that
    // interface.
    return newPresenter();
  }

  @Override
  protected LoadingView getMvpView() {
    // getLoginView returns this activity, so presenter callbacks arrive in the show and loading
    // methods below.
    return getLoginView();
  }

  protected ExamPaperContract.ExamPaperPresenter newPresenter() {
    return new LoginPresenter();
  }

  protected ExamPaperContract.ExamPaperView getLoginView() {
    return this;
  }

  @Override
  protected int getLayoutResID() {
    return R.layout.activity_login;
  }

  @Override
  protected boolean isHideStateBar() {
    return true;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The watchers are attached before the phone text is filled in below, so the prefill itself
    // runs resetPhoneError and hides the tip.
    addTextWatchers();
    viewPhone.setIvLeft(R.mipmap.ic_login_phone);
    viewPhone.setContentHint("请输入用户名（您的手机号码）");
    viewPhone.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
    // Eleven characters matches the 11-digit phone check that login applies.
    viewPhone.setMaxLength(11);
    viewPhone.setIvRight(R.mipmap.ic_phone_more, this::onPhoneMoreClicked);
    viewPwd.setIvLeft(R.mipmap.ic_login_password);
    viewPwd.setContentHint("请输入登录密码");
    viewPwd.setInputType(
        android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
    viewPwd.setIvRight(R.drawable.ic_login_pwd, this::togglePasswordVisible);
    // The last entry of the saved-name list fills the phone field, and the cursor moves to the end
    // of that text. An empty list leaves the field blank.
    List<String> papers = ((ExamPaperContract.ExamPaperPresenter) mvpPresenter).getPaperNames(this);
    if (!CommonUtils2.isCollectionEmpty(papers)) {
      viewPhone.getEtContent().setText(papers.get(papers.size() - 1));
      viewPhone.getEtContent().setSelection(papers.get(papers.size() - 1).length());
    }
    // The test-host panel appears only when the manifest meta-data HTTP_API_ENV is "luck".
    // Otherwise it is INVISIBLE but still takes up layout space, and version() ignores clicks on
    // it.
    if ("luck".equals(CommonUtils2.getMetaData(this, "HTTP_API_ENV"))) {
      mVersion.setVisibility(View.VISIBLE);
      mTvVersion.setText(HttpConstant.TEST_URL);
    } else {
      mVersion.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Opens the history dropdown only when at least one saved name exists, so an empty popup is not
   * shown.
   */
  private void onPhoneMoreClicked(View v) {
    if (CommonUtils2.isCollectionEmpty(((ExamPaperContract.ExamPaperPresenter) mvpPresenter).getPaperNames(this))) {
      return;
    }
    showHistoryPopup();
  }

  /**
   * Uses the eye icon's selected state as the visibility flag, where selected means the password
   * is shown. After each input type change, the cursor is placed at the end of the current text.
   */
  private void togglePasswordVisible(View v) {
    ImageView mEyeIv = viewPwd.getIvRight();
    if (mEyeIv.isSelected()) {
      mEyeIv.setSelected(false);
      viewPwd.setInputType(129);
      viewPwd.getEtContent().setSelection(viewPwd.getEtContent().getText().toString().length());
    } else {
      mEyeIv.setSelected(true);
      viewPwd.setInputType(144);
      viewPwd.getEtContent().setSelection(viewPwd.getEtContent().getText().toString().length());
    }
  }

  private void showHistoryPopup() {
    // Hides the keyboard before the dropdown opens below the phone field.
    CommonUtils2.hideKeyboard(LoginActivity.this, viewPhone);
    if (historyPopupView == null) {
      historyPopupView = LayoutInflater.from(this).inflate(R.layout.pw_history_username, null);
      RecyclerView mRv = historyPopupView.findViewById(R.id.rv_data);
      historyAdapter = new PhoneHistoryAdapter(null);
      mRv.setAdapter(historyAdapter);
      mRv.setLayoutManager(new LinearLayoutManager(this));
      historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
    }
    // The list is reloaded each time the popup opens, so names saved since the last opening appear
    // even though the adapter is reused.
    historyAdapter.setNewData(((ExamPaperContract.ExamPaperPresenter) mvpPresenter).getPaperNames(this));
    // Switches the phone box to its top variant background while the popup is open.
    // onHistoryPopupDismiss later restores the focus-based background.
    viewPhone.setContentBg(R.drawable.shape_white_rectangle_top);
    if (historyPopup == null) {
      historyPopup = new CustomPopWindow.PopupWindowBuilder(this).setView(historyPopupView)
          .setOnDissmissListener(this::onHistoryPopupDismiss)
          .create();
    }
    historyPopup.showAsDropDown(viewPhone, 0, 0);
  }

  private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (historyPopup != null) {
      historyPopup.dissmiss();
    }
    // Takes the chosen name from the adapter's current data at the clicked position. Setting it as
    // the phone text also fires the shared text watcher.
    String username = (String) adapter.getData().get(position);
    viewPhone.getEtContent().setText(username);
  }

  private void onHistoryPopupDismiss() {
    EditText usernameEdit = viewPhone.getEtContent();
    // Posted to the view's message queue so that it runs after this dismiss callback returns. It
    // reads focus at that moment: a focused phone field gets the red-stroke background, otherwise
    // the plain one.
    viewPhone.post(() -> this.updatePhoneBackground(usernameEdit));
  }

  private void updatePhoneBackground(EditText usernameEdit) {
    viewPhone.setContentBg(
        usernameEdit.isFocused() ? R.drawable.shape_white_rectangle_red_stroke
            : R.drawable.shape_white_rectangle);
  }

  private void addTextWatchers() {
    // One watcher is shared by both fields, so typing in either field hides the phone tip and
    // restores the normal background.
    CallbackTextWatcher mTextWatcher = new CallbackTextWatcher(this::resetPhoneError);
    viewPhone.getEtContent().addTextChangedListener(mTextWatcher);
    viewPwd.getEtContent().addTextChangedListener(mTextWatcher);
  }

  private void resetPhoneError() {
    String phone = viewPhone.getEtContent().getText().toString().trim();
    String pwd = viewPwd.getEtContent().getText().toString().trim();
    tvPhoneTip.setVisibility(View.INVISIBLE);
    viewPhone.setEditBackground(true);
  }

  @Override
  public void showMessage(String msg) {
    // Clears the password and starts MainActivity with request code 1. onActivityResult closes
    // this screen only on RESULT_OK; any other result brings the user back here with an empty
    // password field.
    ToastUtils.showToast(this, msg);
    viewPwd.getEtContent().setText("");
    startActivityForResult(new Intent(this,MainActivity.class), 1);
  }

  @Override
  public void showPaperName(String paperName) {

  }

  @Override
  public void showPaperUrl(String paperUrl) {
    // Shows the presenter's text as a toast, then opens the child-binding route with status
    // Constant.TYPE_ONE and closes this screen.
    ToastUtils.showToast(this, paperUrl);
    ARouter.getInstance().build("/app/BindChildActivity").withInt("status",
        Constant.TYPE_ONE).navigation();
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

  @OnClick(R.id.tv_login)
  public void login() {
    // Runs before any validation, so even an attempt rejected for a bad phone number removes the
    // stored child entity.
    UserManager.getInstance().removeChildEntity(this);
    String phone = viewPhone.getEtContent().getText().toString().trim();
    String pwd = viewPwd.getEtContent().getText().toString().trim();
    // An invalid phone number shows the 11-digit tip, marks the field as an error and stops. The
    // password is not checked here and goes to the presenter trimmed but otherwise as typed.
    if (!ValidateUtil.atIsPhoneNumber(phone)) {
      tvPhoneTip.setText("请输入11位手机号码");
      tvPhoneTip.setVisibility(View.VISIBLE);
      viewPhone.setEditBackground(false);
      return;
    } else {
      tvPhoneTip.setVisibility(View.INVISIBLE);
      viewPhone.setEditBackground(true);
    }
    ((ExamPaperContract.ExamPaperPresenter) mvpPresenter).loadPaperByType(this, phone, pwd);
  }

  @OnClick({ R.id.fl_login_version })
  public void version() {
    // Works only in the "luck" environment. Each click switches TEST_URL between two fixed test
    // hosts, comparing against the text shown in mTvVersion rather than against TEST_URL. After
    // that, in order, ApiClient is reinitialised, BaseApplication.baseUrl is copied from
    // ApiClient's new base URL, and resetBiz runs.
    String env = CommonUtils2.getMetaData(this, "HTTP_API_ENV");
    if (!"luck".equals(env)) {
      return;
    }
    if ("203.0.113.10:8999".equals(mTvVersion.getText().toString())) {
      HttpConstant.TEST_URL = "203.0.113.20:8999";
    } else {
      HttpConstant.TEST_URL = "203.0.113.10:8999";
    }
    mTvVersion.setText(HttpConstant.TEST_URL);

    ApiClient.getInstance().init(this, env);
    BaseApplication.baseUrl = ApiClient.getInstance().getBaseUrl();
    ApiClient.getInstance().resetBiz();
  }

  @OnClick(R.id.tv_code_login)
  public void codeLogin() {
    // Finishes this screen, unlike register and forget, which leave it on the back stack.
    startActivity(new Intent(this, CodeLoginActivity.class));
    finish();
  }

  @OnClick(R.id.ll_register)
  public void register() {
    startActivity(new Intent(this, RegisterActivity.class));
  }

  @OnClick(R.id.tv_forget)
  public void forget() {
    startActivity(new Intent(this, ForgetActivity.class));
  }

  @Override
  protected boolean getNeedEventBus() {
    // loginError below depends on event bus delivery of LoginErrorEvent on the main thread.
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any request code counts here. Only RESULT_OK closes the login screen, and any other result
    // code returns to the form.
    if (resultCode == RESULT_OK) {
      finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void loginError(LoginErrorEvent eventBusEntity) {
    // Each LoginErrorEvent opens a new UpdateClassDialog instance.
    new UpdateClassDialog(this).show();
  }

  @Override
  protected boolean getNeedLogoutEvent() {
    return false;
  }
}
