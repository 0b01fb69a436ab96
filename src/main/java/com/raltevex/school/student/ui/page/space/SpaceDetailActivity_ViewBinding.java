/*
 * Looks up SpaceDetailActivity's six views by id and assigns them to its fields. Clicks on the
 * delete view go through a debouncing listener to onDeleteClick, and unbind clears the fields and
 * detaches that listener.
 */
package com.raltevex.school.student.ui.page.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class SpaceDetailActivity_ViewBinding implements Unbinder {
  private SpaceDetailActivity target;

  private View deleteView;

  @UiThread
  public SpaceDetailActivity_ViewBinding(final SpaceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The back view gets only its field here, because initView sets its click listener
    // directly.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
    // The delete view is kept in deleteView so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDeleteClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceDetailActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.tvTitleTime = null;
    target.tvDelete = null;
    target.viewPager = null;
    target.tvContent = null;

    // Clearing the listener drops the view's reference back to the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
