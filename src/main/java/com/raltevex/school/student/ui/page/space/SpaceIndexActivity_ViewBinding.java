/*
 * Binds SpaceIndexActivity's annotated fields and click methods for ButterKnife. The constructor
 * looks up each view in the source, casts it and writes it into the activity's package-private
 * fields. It also gives the publish button and the header avatar debounced click listeners. unbind
 * reverses all of this exactly once.
 */
package com.raltevex.school.student.ui.page.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.widget.CircleImageView;

public class SpaceIndexActivity_ViewBinding implements Unbinder {
  private SpaceIndexActivity target;

  /**
   * Kept only so that unbind can detach the click listeners it attached.
   */
  private View tvPublishView;

  private View ivAvatarView;

  @UiThread
  public SpaceIndexActivity_ViewBinding(final SpaceIndexActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, so the layout
    // must contain every bound id.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'publishOnClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens the publish
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishOnClick(v);
      }
    });
    // This header avatar opens the user's own space through onClickMy. Avatar taps inside list
    // rows arrive through onItemChildClick instead.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClickMy'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMy(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceIndexActivity target = this.target;
    // A second unbind throws here instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbarLayout = null;
    target.tvPublish = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivSex = null;
    target.toolbar = null;
    target.tvTitleName = null;
    target.layoutImg = null;

    // Listeners are cleared so the views no longer reference the activity after unbinding.
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
  }
}
