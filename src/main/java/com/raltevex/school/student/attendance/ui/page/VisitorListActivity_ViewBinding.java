/*
 * Binds VisitorListActivity's right title icon to its field and sends its taps, debounced, to
 * addApply. unbind clears the field and the listener, and it throws if called a second time.
 */
package com.raltevex.school.student.attendance.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.attendance.R;

public class VisitorListActivity_ViewBinding implements Unbinder {
  private VisitorListActivity target;

  private View ivRightView;

  @UiThread
  public VisitorListActivity_ViewBinding(final VisitorListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the layout has no iv_right view.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'addApply'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind throw above.
    this.target = null;

    target.ivRight = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
