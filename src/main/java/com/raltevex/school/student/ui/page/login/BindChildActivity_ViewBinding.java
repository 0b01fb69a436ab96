/*
 * Connects a BindChildActivity to its layout by looking up required views by id and storing them
 * in seven activity fields. The send-code, bind and back views each get a debounced listener that
 * passes the clicked view to the activity's onViewClicked, which switches on its id. All three
 * clickable views are kept here so unbind can remove their listeners after the activity fields are
 * cleared. The back view is held only here, because the activity has no field for it.
 */
package com.raltevex.school.student.ui.page.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class BindChildActivity_ViewBinding implements Unbinder {
  private BindChildActivity target;

  /**
   * Kept beside target.tvSendCode because unbind nulls that field before it removes this view's
   * listener.
   */
  private View viewSendCode;

  private View viewBind;

  private View viewBack;

  @UiThread
  public BindChildActivity_ViewBinding(final BindChildActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.etChild = Utils.findRequiredViewAsType(source, R.id.et_child, "field 'etChild'", EditText.class);
    target.etGuardian = Utils.findRequiredViewAsType(source, R.id.et_guardian, "field 'etGuardian'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    // Both tv_send_code and tv_bind forward the view itself, so onViewClicked tells them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
    // Needed only as a click target, so it is found but never cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    BindChildActivity target = this.target;
    // The first unbind nulls target, so calling it twice throws rather than detaching listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.etChild = null;
    target.etGuardian = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvBind = null;
    target.layoutCode = null;

    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
