/*
 * Connects a VisitorDetailActivity to its layout. The constructor finds fifteen views by id,
 * stores them in the activity's BindView fields, and wires only the back button to the activity's
 * onclick. unbind nulls those fields, detaches the listener and drops its own reference to the
 * activity; calling it twice throws.
 */
package com.raltevex.school.student.attendance.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.attendance.R;

public class VisitorDetailActivity_ViewBinding implements Unbinder {
  private VisitorDetailActivity target;

  /**
   * The only click target, matching the single id in the activity's OnClick annotation; kept so
   * unbind can detach its listener.
   */
  private View viewIvBack;

  @UiThread
  public VisitorDetailActivity_ViewBinding(final VisitorDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different class, so the layout
    // must keep all fifteen ids with these types.
    target.tvApplyType = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tvApplyType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvUnpassReason = Utils.findRequiredViewAsType(source, R.id.tv_unpass_reason, "field 'tvUnpassReason'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // llHead and llCard are both required even though initView shows only one of them, so the
    // layout must contain both sections.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.llUnpass = Utils.findRequiredViewAsType(source, R.id.ll_unpass, "field 'llUnpass'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    viewIvBack = view;
    // Debounced, so a burst of taps on back reaches onclick, and therefore finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorDetailActivity target = this.target;
    // target is the liveness flag; unbind nulls it first so that a second call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplyType = null;
    target.tvName = null;
    target.tvCard = null;
    target.tvContract = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvReason = null;
    target.tvUnpassReason = null;
    target.tvCreateTime = null;
    target.ivHead = null;
    target.llHead = null;
    target.llCard = null;
    target.llUnpass = null;
    target.tvTitleName = null;
    target.tvBottom = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
