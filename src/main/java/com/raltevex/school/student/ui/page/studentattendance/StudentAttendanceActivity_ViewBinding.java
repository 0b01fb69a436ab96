/*
 * Finds nine views of a StudentAttendanceActivity inside a given root view by resource id and
 * writes them into the activity's @BindView fields, checking each view's type. unbind() sets them
 * all to null again. The lookups run in the constructor, so every id must be present in the layout
 * before the activity uses its fields. unbind() can run only once.
 */
package com.raltevex.school.student.ui.page.studentattendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.raltevex.school.student.R;

public class StudentAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity until unbind() and is null afterwards; that null is how a repeated
   * unbind() is detected and rejected with IllegalStateException.
   */
  private StudentAttendanceActivity activity;

  @UiThread
  public StudentAttendanceActivity_ViewBinding(StudentAttendanceActivity activity, View source) {
    this.activity = activity;

    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
    activity.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    activity.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    activity.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvRight'", ImageView.class);
    activity.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    activity.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLinearLayout'", LinearLayout.class);
    activity.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    activity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAttendanceActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // activity reachable.
    this.activity = null;

    activity.mRecyclerView = null;
    activity.mCalendarView = null;
    activity.mIvLeft = null;
    activity.mIvRight = null;
    activity.mTvTime = null;
    activity.mTvTitle = null;
    activity.mLinearLayout = null;
    activity.mLlEmpty = null;
    activity.ivBack = null;
  }
}
