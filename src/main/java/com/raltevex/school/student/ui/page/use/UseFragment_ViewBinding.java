/*
 * Binds UseFragment's rvList to the RecyclerView with id rv_list in the given view, and clears
 * that field again in unbind.
 */
package com.raltevex.school.student.ui.page.use;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class UseFragment_ViewBinding implements Unbinder {
  private UseFragment target;

  @UiThread
  public UseFragment_ViewBinding(UseFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
