/*
 * Binds LostFoundActivity's title and list fields to the layout and routes taps on the back view,
 * through a debouncing listener, to onViewClicked. unbind clears both fields and the listener, and
 * a second call throws because target is already null.
 */
package com.raltevex.school.student.user.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.user.R;

public class LostFoundActivity_ViewBinding implements Unbinder {
  private LostFoundActivity target;

  /**
   * Held only so unbind can remove the back view's listener; the back view has no field on the
   * activity.
   */
  private View backView;

  @UiThread
  public LostFoundActivity_ViewBinding(final LostFoundActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    LostFoundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.rvList = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
