/*
 * Assigns SpaceImgDetailActivity's pager and dot container from the layout by id and clears both
 * on unbind. No click listeners are bound.
 */
package com.raltevex.school.student.ui.page.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.widget.HackyViewPager;

public class SpaceImgDetailActivity_ViewBinding implements Unbinder {
  private SpaceImgDetailActivity target;

  @UiThread
  public SpaceImgDetailActivity_ViewBinding(SpaceImgDetailActivity target, View source) {
    this.target = target;

    // This throws if the view with this id is not a HackyViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.layoutDot = Utils.findRequiredViewAsType(source, R.id.layout_dot, "field 'layoutDot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceImgDetailActivity target = this.target;
    // target is nulled after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layoutDot = null;
  }
}
