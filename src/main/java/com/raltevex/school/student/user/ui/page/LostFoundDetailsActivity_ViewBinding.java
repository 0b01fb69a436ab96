/*
 * Wires LostFoundDetailsActivity to its layout. The constructor looks up each required view under
 * source by id and stores it in the activity's matching field. For the three images and the back
 * button it also attaches a debouncing click listener that forwards to target.onViewClicked. Those
 * four clickable views are kept in this object's own fields so that unbind can detach their
 * listeners later. unbind may run only once, after the constructor, and it clears the activity's
 * view fields and the listeners.
 */
package com.raltevex.school.student.user.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.user.R;

public class LostFoundDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private LostFoundDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's ivImg1 field is cleared
   * separately.
   */
  private View viewIvImg1;

  private View viewIvImg2;

  private View viewIvImg3;

  /**
   * The back button has no field in the activity, so this reference is the only handle unbind has
   * on its listener.
   */
  private View viewIvBack;

  @UiThread
  public LostFoundDetailsActivity_ViewBinding(final LostFoundDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // If the view is missing or has another type, the lookup fails with an exception whose message
    // includes the quoted description, for example "field 'tvTitleName'".
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View first because the same view is both a field and a click source;
    // the cast to ImageView follows on the next step.
    view = Utils.findRequiredView(source, R.id.iv_img1, "field 'ivImg1' and method 'onViewClicked'");
    target.ivImg1 = Utils.castView(view, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    viewIvImg1 = view;
    // The debouncing listener ignores clicks that come in rapid succession, so a double tap calls
    // onViewClicked once. All four clickable views share one handler, which tells them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img2, "field 'ivImg2' and method 'onViewClicked'");
    target.ivImg2 = Utils.castView(view, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    viewIvImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img3, "field 'ivImg3' and method 'onViewClicked'");
    target.ivImg3 = Utils.castView(view, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
    viewIvImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDefiniteTime = Utils.findRequiredViewAsType(source, R.id.tv_definite_time, "field 'tvDefiniteTime'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.tvDefiniteSite = Utils.findRequiredViewAsType(source, R.id.tv_definite_site, "field 'tvDefiniteSite'", TextView.class);
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tvMaster'", TextView.class);
    target.tvMasterName = Utils.findRequiredViewAsType(source, R.id.tv_master_name, "field 'tvMasterName'", TextView.class);
    target.tvReturnSite = Utils.findRequiredViewAsType(source, R.id.tv_return_site, "field 'tvReturnSite'", TextView.class);
    target.tvReturnName = Utils.findRequiredViewAsType(source, R.id.tv_return_name, "field 'tvReturnName'", TextView.class);
    target.rlSite = Utils.findRequiredViewAsType(source, R.id.rl_site, "field 'rlSite'", RelativeLayout.class);
    target.tvDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_details_content, "field 'tvDetailsContent'", TextView.class);
    // Only the listener is wired here; the description names no field, which matches the lack of
    // an ivBack field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    LostFoundDetailsActivity target = this.target;
    // Reading and clearing target before any other work makes a second call fail here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvTitle = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvDefiniteTime = null;
    target.tvSite = null;
    target.tvDefiniteSite = null;
    target.tvMaster = null;
    target.tvMasterName = null;
    target.tvReturnSite = null;
    target.tvReturnName = null;
    target.rlSite = null;
    target.tvDetailsContent = null;

    // Each anonymous listener holds the activity, so removing the listeners stops a view that
    // outlives the binding from keeping the activity reachable.
    viewIvImg1.setOnClickListener(null);
    viewIvImg1 = null;
    viewIvImg2.setOnClickListener(null);
    viewIvImg2 = null;
    viewIvImg3.setOnClickListener(null);
    viewIvImg3 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
