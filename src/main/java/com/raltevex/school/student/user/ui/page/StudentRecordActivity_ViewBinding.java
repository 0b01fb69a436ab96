/*
 * Connects a StudentRecordActivity to its layout. The constructor stores the title text view and
 * the list in the activity's fields and sends back-icon clicks to onViewClicked through a
 * debouncing listener. unbind nulls those fields, detaches the back listener, and throws if the
 * binding is already cleared.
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

public class StudentRecordActivity_ViewBinding implements Unbinder {
  private StudentRecordActivity target;

  /**
   * Held only so unbind can remove the back icon's click listener.
   */
  private View viewBack;

  @UiThread
  public StudentRecordActivity_ViewBinding(final StudentRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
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
    StudentRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.rvList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
