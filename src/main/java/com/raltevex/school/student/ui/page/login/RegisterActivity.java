/*
 * Runs the registration screen: phone, verification code and password inputs are checked on the
 * device, then passed to a RegisterPresenter through the ExamScoreContract interfaces. Each text
 * change checks whether the phone number is valid, which sets the code field's mode. A valid
 * phone, together with a non-empty code and a password of at least 8 characters, enables the
 * register button. Leaving the phone or password field shows an inline tip when its value fails.
 * Send code calls loadScoreRank, register calls loadExamScore, and showMessage routes to the
 * child-binding page and closes this screen.
 */
package com.raltevex.school.student.ui.page.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.local.Constant;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.raltevex.school.student.common.util.ValidateUtil;
import com.raltevex.school.student.common.widget.CallbackTextWatcher;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.ui.exam.ExamScoreContract;
import com.raltevex.school.student.ui.account.RegisterPresenter;
import com.raltevex.school.student.ui.widget.LoginEditView;

/**
 * 注册
 */

public class RegisterActivity extends MvpActivity implements ExamScoreContract.ExamScoreView {

  @BindView(R.id.tv_title_name)
  TextView     tvTitleName;
  @BindView(R.id.view_phone)
  LoginEditView viewPhone;
  @BindView(R.id.view_code)
  LoginEditView viewCode;
  @BindView(R.id.view_pwd)
  LoginEditView viewPwd;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.tv_code_hint)
  TextView tvCodeHint;
  @BindView(R.id.et_code)
  EditText etCode;
  @BindView(R.id.tv_send_code)
  TextView tvSendCode;
  @BindView(R.id.layout_code)
  LinearLayout layoutCode;
  @BindView(R.id.et_pas)
  EditText etPas;
  @BindView(R.id.tv_register)
  TextView tvRegister;
  @BindView(R.id.tv_pwd_tip)
  TextView tvPwdTip;
  @BindView(R.id.tv_phone_tip)
  TextView tvPhoneTip;

  @Override
  protected BasePresenter createPresenter() {
    // The rest of this class casts mvpPresenter to ExamScoreContract.ExamScorePresenter, so
    // newPresenter must return that type.
    return newPresenter();
  }

  @Override
  protected LoadingView getMvpView() {
    return getRegisterView();
  }

  protected ExamScoreContract.ExamScorePresenter newPresenter() {
    return new RegisterPresenter();
  }

  protected ExamScoreContract.ExamScoreView getRegisterView() {
    return this;
  }

  @Override
  protected int getLayoutResID() {
    return R.layout.activity_register;
  }

  @Override
  protected boolean isHideStateBar() {
    return true;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Only these watchers change the register button's enabled state, so it keeps its layout state
    // until the first text change.
    addTextWatchers();
    tvTitleName.setText(getString(R.string.register));
    viewPhone.setIvLeft(R.mipmap.ic_login_phone);
    viewPhone.setContentHint("请输入用户名（您的手机号码）");
    viewPhone.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
    viewPhone.setMaxLength(11);
    viewPhone.setCallBack(new LoginEditView.CallBack() {
      @SuppressLint("SetTextI18n")
      @Override
      public void onFocusChanged(boolean hasFoucs) {
        // Checked only when the phone field loses focus. A tip shown earlier is hidden at a later
        // focus loss once the number is valid.
        if (hasFoucs==false){
          if (!ValidateUtil.atIsPhoneNumber(viewPhone.getEtContent().getText().toString().trim())) {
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
    viewPwd.setIvLeft(R.mipmap.ic_login_password);
    viewPwd.setContentHint("请输入8-20个数字或字母的组合");
    viewPwd.setInputType(
        android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
    viewPwd.setMaxLength(20);
    viewPwd.setCallBack(new LoginEditView.CallBack() {


      @Override
      public void onFocusChanged(boolean hasFoucs) {
        if (hasFoucs==false){
          String pwd = viewPwd.getEtContent().getText().toString().trim();
          // An empty password hides the tip; only a non-empty value shorter than 8 characters
          // shows it. setMaxLength(20) enforces the 20-character limit, not this check.
          if (!TextUtils.isEmpty(pwd) && pwd.length() < 8) {
            tvPwdTip.setText("请输入8-20个数字或字母的组合");
            tvPwdTip.setVisibility(View.VISIBLE);
          } else {
            tvPwdTip.setVisibility(View.INVISIBLE);
          }
        }
      }

      @Override
      public void onSendCodeClick() {

      }
    });

    viewCode.setIvLeft(R.mipmap.login_code);
    viewCode.setContentHint("请输入6位验证码");
    viewCode.setMaxLength(6);
    viewCode.setInputType(InputType.TYPE_CLASS_NUMBER);
    viewCode.setCallBack(new LoginEditView.CallBack() {


      @Override
      public void onFocusChanged(boolean hasFoucs) {

      }

      @Override
      public void onSendCodeClick() {
        // Sends the trimmed phone text without checking it here. Whether it is valid is reflected
        // only in the code type set by updateRegisterButton.
        String phone = viewPhone.getEtContent().getText().toString().trim();
        ((ExamScoreContract.ExamScorePresenter) mvpPresenter).loadScoreRank(phone);
      }
    });
  }




  @OnClick({ R.id.iv_back, R.id.tv_register ,R.id.ll_login, R.id.tv_send_code})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_login:
        this.finish();
        break;
      case R.id.iv_back:
        this.finish();
        break;
      case R.id.tv_register:
        String phone = viewPhone.getEtContent().getText().toString().trim();
        String code = viewCode.getEtContent().getText().toString().trim();
        String pwd = viewPwd.getEtContent().getText().toString().trim();
        // Only the password format is checked here. The phone and code depend on the button being
        // enabled, which updateRegisterButton allows only with a valid phone and a non-empty code.
        if (!ValidateUtil.isPasswordValid(pwd)) {
          ToastUtils.showToast(RegisterActivity.this, "密码请输入数字和字母的结合");
          return;
        }
        ((ExamScoreContract.ExamScorePresenter) mvpPresenter).loadExamScore(this,phone,code,pwd);
        break;
    }
  }

  private void addTextWatchers() {
    CallbackTextWatcher mTextWatcher = new CallbackTextWatcher(this::updateRegisterButton);
    viewPhone.getEtContent().addTextChangedListener(mTextWatcher);
    viewCode.getEtContent().addTextChangedListener(mTextWatcher);
    viewPwd.getEtContent().addTextChangedListener(mTextWatcher);
  }

  private void updateRegisterButton() {
    String phone = viewPhone.getEtContent().getText().toString().trim();
    String code = viewCode.getEtContent().getText().toString().trim();
    String pwd = viewPwd.getEtContent().getText().toString().trim();
    // A valid phone sets code type 2, otherwise 1, so typing the last digit of a valid number
    // switches the code field's mode.
    viewCode.setCodeType(ValidateUtil.atIsPhoneNumber(phone) ? 2 : 1);
    // Example: a valid phone, code "1" and an 8-character password enable the button, while the
    // same input with a 7-character password keeps it disabled.
    if (ValidateUtil.atIsPhoneNumber(phone) && code.length()>0 && pwd.length() >= 8) {
      tvRegister.setEnabled(true);
    } else {
      tvRegister.setEnabled(false);
    }
  }

  @Override
  public void showMessage(String msg) {
    ToastUtils.showToast(RegisterActivity.this, msg);
    // Opens the child-binding route with status Constant.TYPE_ONE, the same target
    // LoginActivity.showPaperUrl uses, then closes the registration screen.
    ARouter.getInstance()
        .build("/app/BindChildActivity")
        .withInt("status",Constant.TYPE_ONE)
        .navigation();
    finish();
  }


  @Override
  public void showScore(String score) {
    // Only shows the presenter's text. The screen stays open so the user can type the code.
    ToastUtils.showToast(RegisterActivity.this, score);
  }

  @Override
  public void showLoading() {
    showRunningDialog();
  }

  @Override
  public void showError(Throwable e) {
    defOnError(e);
  }

  @OnClick({R.id.iv_back})
  public void finishActivity() {
    finish();
  }

  @OnClick(2131362497)
  public void goProtocol() {
    String baseUrl = ApiClient.getInstance().getBaseUrl();
    // Cuts the last four characters off ApiClient's base URL and appends api/open/studentProtocol.
    // A base URL shorter than four characters makes substring throw.
    baseUrl = baseUrl.substring(0, baseUrl.length() - 4) + "api/open/studentProtocol";
    ARouter.getInstance().build("/app/WebActivit")
        .withString("title", "用户协议")
        .withString("url", baseUrl)
        .navigation();
  }

  @Override
  public void hideLoading() {
    dismissRunningDialog();
  }
}
