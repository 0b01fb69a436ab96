/*
 * Binds LoginActivity's layout views into its fields and sends debounced clicks to its handlers,
 * then undoes both in unbind. The constructor fills six activity fields: the phone and password
 * inputs, the phone tip, the login button, the version panel and the version text. It attaches
 * click listeners to five views: login, version panel, code login, register and forget password.
 * Each clicked view is also kept in this class so that unbind can detach its listener, and unbind
 * may run only once.
 */
package com.raltevex.school.student.ui.page.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;
import com.raltevex.school.student.ui.widget.LoginEditView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity activity;

  private View viewLogin;

  private View viewVersion;

  private View viewCodeLogin;

  private View viewRegister;

  private View viewForget;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.viewPhone = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'viewPhone'", LoginEditView.class);
    activity.viewPwd = Utils.findRequiredViewAsType(source, R.id.view_pwd, "field 'viewPwd'", LoginEditView.class);
    activity.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'tvPhoneTip'", TextView.class);
    // The login button is both a field and a click target, so one lookup serves both: it is cast
    // into tvLogin and kept in viewLogin.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'login'");
    activity.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.login();
      }
    });
    // The version panel is stored as a plain View, so no cast is needed before assigning mVersion.
    view = Utils.findRequiredView(source, R.id.fl_login_version, "field 'mVersion' and method 'version'");
    activity.mVersion = view;
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.version();
      }
    });
    activity.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // Code login, register and forget have no activity field, so the lookup message names only the
    // handler method.
    view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'codeLogin'");
    viewCodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.codeLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'register'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'forget'");
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.forget();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity activity = this.activity;
    // The null activity reference is the only-once marker: a second call reaches this check and
    // throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Activity fields are cleared first, then each listener is removed from its stored view, so
    // none of the views still holds a listener that calls back into the activity.
    activity.viewPhone = null;
    activity.viewPwd = null;
    activity.tvPhoneTip = null;
    activity.tvLogin = null;
    activity.mVersion = null;
    activity.mTvVersion = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewCodeLogin.setOnClickListener(null);
    viewCodeLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
  }
}
