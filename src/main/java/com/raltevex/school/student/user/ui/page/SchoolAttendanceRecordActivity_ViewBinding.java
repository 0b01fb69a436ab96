/*
 * Binds five views of SchoolAttendanceRecordActivity into its fields and sends taps on the back
 * icon and the time label to onViewClicked through debouncing listeners. unbind nulls the fields
 * and detaches both listeners. A view that needs both a field and a click is found once with
 * findRequiredView and then cast, so one lookup serves both.
 */
package com.raltevex.school.student.user.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.user.R;

public class SchoolAttendanceRecordActivity_ViewBinding implements Unbinder {
  private SchoolAttendanceRecordActivity target;

  /**
   * viewBack and viewTime keep the clickable views so that unbind can still reach them after the
   * activity's fields are nulled.
   */
  private View viewBack;

  private View viewTime;

  @UiThread
  public SchoolAttendanceRecordActivity_ViewBinding(final SchoolAttendanceRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    // The description names both the field and the method, so the error message says what needed
    // the view if it is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPassStatus = Utils.findRequiredViewAsType(source, R.id.tv_passstutas, "field 'mPassStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cvStatus = Utils.findRequiredViewAsType(source, R.id.cv_status, "field 'cvStatus'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolAttendanceRecordActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.ivBack = null;
    target.mPassStatus = null;
    target.mTvTime = null;
    target.cvStatus = null;

    // The anonymous listeners capture the final target parameter. Detaching them drops their
    // reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
  }
}
