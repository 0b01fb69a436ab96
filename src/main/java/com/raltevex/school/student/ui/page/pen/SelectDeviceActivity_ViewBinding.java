/*
 * Connects a SelectDeviceActivity to its layout. The constructor looks up the device list, the
 * back icon and the title text in the given root view and stores them in the activity's fields.
 * unbind clears those fields again. unbind may run only once per binding, and a second call
 * throws.
 */
package com.raltevex.school.student.ui.page.pen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class SelectDeviceActivity_ViewBinding implements Unbinder {
  private SelectDeviceActivity target;

  @UiThread
  public SelectDeviceActivity_ViewBinding(SelectDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type. A
    // layout change therefore shows up when binding, not on first use.
    target.rv_device = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rv_device'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the saved target before the fields makes the null check above reject any later
    // call.
    this.target = null;

    target.rv_device = null;
    target.ivBack = null;
    target.tvTitleName = null;
  }
}
