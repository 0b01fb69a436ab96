/*
 * Wires a SetNewPwdActivity to its layout. The constructor looks up the phone text view, the three
 * password fields and the submit view by id, and stores them in the activity's fields. It also
 * sends clicks on the submit and back-icon views to the activity's onViewClicked. unbind reverses
 * this by nulling those fields and detaching both listeners, and it may run only once per binding.
 */
package com.raltevex.school.student.user.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.user.R;

public class SetNewPwdActivity_ViewBinding implements Unbinder {
  private SetNewPwdActivity target;

  private View viewSubmit;

  private View viewBackIcon;

  @UiThread
  public SetNewPwdActivity_ViewBinding(final SetNewPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    // The submit view needs both a field and a click handler, so it is found once as a plain View
    // and then cast. A missing id or a view of the wrong type throws, and the quoted description
    // goes into the message.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_icon, "method 'onViewClicked'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNewPwdActivity target = this.target;
    // Clearing target before the cleanup makes a second unbind call fail here, before it reaches
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTel = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.tvSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
  }
}
