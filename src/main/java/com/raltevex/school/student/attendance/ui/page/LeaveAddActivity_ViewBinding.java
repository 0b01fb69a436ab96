/*
 * Connects a LeaveAddActivity to its inflated layout. The constructor finds six views by id and
 * stores them in the activity's fields, then attaches a click listener to five more views. Every
 * one of those listeners forwards to the activity's single onclick method, which must branch on
 * the clicked view's id. unbind reverses both steps and may run only once per binding object; the
 * five click views are kept in private fields only so unbind can detach their listeners.
 */
package com.raltevex.school.student.attendance.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.attendance.R;

public class LeaveAddActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a non-null value is how unbind tells that the bindings are still
   * live.
   */
  private LeaveAddActivity target;

  private View viewRlStart;

  private View viewRlEnd;

  private View viewRlType;

  private View viewTvSubmit;

  private View viewIvBack;

  @UiThread
  public LeaveAddActivity_ViewBinding(final LeaveAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout change that drops or retypes one of these views fails at bind time.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start, "method 'onclick'");
    viewRlStart = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on these controls,
    // submit included, reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end, "method 'onclick'");
    viewRlEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onclick'");
    viewRlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onclick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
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
    LeaveAddActivity target = this.target;
    // A second call throws rather than passing silently, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStart = null;
    target.tvEnd = null;
    target.llRoot = null;
    target.tvType = null;
    target.etReason = null;
    target.tvTitle = null;

    // Each anonymous listener captures target, so detaching it breaks the view's reference back to
    // the activity.
    viewRlStart.setOnClickListener(null);
    viewRlStart = null;
    viewRlEnd.setOnClickListener(null);
    viewRlEnd = null;
    viewRlType.setOnClickListener(null);
    viewRlType = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
