/*
 * Connects a LeaveDetailActivity to its layout. The constructor finds sixteen views by id and
 * stores them in the activity's BindView fields. It also attaches click listeners to the contact
 * text and the back button, and both forward to the activity's onclick. unbind clears all sixteen
 * fields and both listeners, and may be called only once.
 */
package com.raltevex.school.student.attendance.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.attendance.R;

public class LeaveDetailActivity_ViewBinding implements Unbinder {
  private LeaveDetailActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored in
   * target.tvContract.
   */
  private View viewTvContract;

  private View viewIvBack;

  @UiThread
  public LeaveDetailActivity_ViewBinding(final LeaveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tvLeave'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEnd'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvPushName = Utils.findRequiredViewAsType(source, R.id.tv_push_name, "field 'tvPushName'", TextView.class);
    // tv_contract is both a field and a click target. It is found once as a plain View, then
    // castView checks that it is a TextView before assigning it, so no second lookup is needed.
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onclick'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    viewTvContract = view;
    // The listener captures the final target parameter and keeps the activity reachable until
    // unbind removes it. Rapid repeat taps are debounced, so one burst dials once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.flDisagree = Utils.findRequiredViewAsType(source, R.id.fl_disagree, "field 'flDisagree'", FrameLayout.class);
    target.tvDisagreeReason = Utils.findRequiredViewAsType(source, R.id.tv_disagree_reason, "field 'tvDisagreeReason'", TextView.class);
    target.llLeaveSchool = Utils.findRequiredViewAsType(source, R.id.ll_leave_school, "field 'llLeaveSchool'", LinearLayout.class);
    target.tvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tvCreateName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    viewIvBack = view;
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
    LeaveDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvType = null;
    target.tvLeave = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvReason = null;
    target.tvPushName = null;
    target.tvContract = null;
    target.tvCreate = null;
    target.rlStatus = null;
    target.tvStatus = null;
    target.flDisagree = null;
    target.tvDisagreeReason = null;
    target.llLeaveSchool = null;
    target.tvCreateName = null;

    // These two views are the only ones with listeners, matching the two ids in the activity's
    // OnClick annotation.
    viewTvContract.setOnClickListener(null);
    viewTvContract = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
