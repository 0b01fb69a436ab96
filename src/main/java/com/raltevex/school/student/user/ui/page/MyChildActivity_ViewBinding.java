/*
 * Looks up the add label and the list view in MyChildActivity's layout and stores them in tvAdd
 * and rvList, then clears both fields on unbind. The activity can only use those fields after this
 * constructor has run.
 */
package com.raltevex.school.student.user.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltevex.school.student.user.R;

public class MyChildActivity_ViewBinding implements Unbinder {
  private MyChildActivity target;

  @UiThread
  public MyChildActivity_ViewBinding(MyChildActivity target, View source) {
    this.target = target;

    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChildActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.rvList = null;
  }
}
