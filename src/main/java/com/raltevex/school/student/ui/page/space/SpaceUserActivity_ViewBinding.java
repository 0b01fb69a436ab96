/*
 * Finds the six views a SpaceUserActivity needs inside a given root view by resource id and writes
 * them into the activity's fields. unbind() later sets those fields to null so the views can be
 * released. The constructor must run before unbind(), and unbind() may run only once.
 */
package com.raltevex.school.student.ui.page.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.widget.CircleImageView;

public class SpaceUserActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null while the bindings are live; unbind() sets it to null and uses that to detect
   * a second call.
   */
  private SpaceUserActivity target;

  @UiThread
  public SpaceUserActivity_ViewBinding(SpaceUserActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name appears in the error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivSex = null;
    target.layoutImg = null;
  }
}
