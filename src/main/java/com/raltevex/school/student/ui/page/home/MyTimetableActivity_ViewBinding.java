/*
 * Attaches a MyTimetableActivity to its layout by finding five required views by id, checking
 * their types and storing them in the activity's fields. unbind nulls those same fields. No click
 * listeners are set here, so clearing the fields is all that unbinding has to do.
 */
package com.raltevex.school.student.ui.page.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class MyTimetableActivity_ViewBinding implements Unbinder {
  private MyTimetableActivity target;

  @UiThread
  public MyTimetableActivity_ViewBinding(MyTimetableActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.mRvWeekDay = Utils.findRequiredViewAsType(source, R.id.rv_week_day, "field 'mRvWeekDay'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTimetableActivity target = this.target;
    // target is nulled by the first unbind, so any later call throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.mRvWeekDay = null;
    target.tvNumber = null;
    target.rvCourseList = null;
  }
}
