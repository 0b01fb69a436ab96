/*
 * Connects VisitorEditActivity's layout to its fields and its click handler. The constructor looks
 * up each required view by id, casts it to the field's type and assigns it. Five clickable views
 * also get a listener that forwards to the activity's onClick. unbind reverses all of this,
 * nulling every field and listener so the activity holds no views afterwards. The constructor must
 * run before the activity touches any bound field, and unbind may run only once.
 */
package com.raltevex.school.student.attendance.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.attendance.R;

public class VisitorEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings are already gone.
   */
  private VisitorEditActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners even after the activity's
   * fields are nulled.
   */
  private View ivHeadView;

  private View submitView;

  private View startTimeView;

  private View endTimeView;

  private View backView;

  @UiThread
  public VisitorEditActivity_ViewBinding(final VisitorEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout,
    // naming both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // The debouncing listener guards against a rapid repeat tap, so one double tap does not open
    // the picker or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views that are only read need no listener, so they are looked up and cast in a single step.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etContract = Utils.findRequiredViewAsType(source, R.id.et_contract, "field 'etContract'", EditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.flError = Utils.findRequiredViewAsType(source, R.id.fl_error, "field 'flError'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.tvVisitorInfo = Utils.findRequiredViewAsType(source, R.id.tv_visitor_info, "field 'tvVisitorInfo'", TextView.class);
    // This row has no field in the activity; it is looked up only to attach the click handler that
    // opens the start-time picker.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorEditActivity target = this.target;
    // A second unbind throws instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.etName = null;
    target.etContract = null;
    target.etReason = null;
    target.etCard = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.flError = null;
    target.tvSubmit = null;
    target.tvTitleName = null;
    target.llHead = null;
    target.llCard = null;
    target.tvVisitorInfo = null;

    // Removing the listeners drops the reference to the activity that their anonymous classes
    // hold.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
