/*
 * Connects GradeReportFragment's five view fields to views in the given root by id, and clears
 * them again on unbind. Every lookup is a required one, so the constructor fails if an id is
 * missing or has the wrong view type. unbind may run only once: it nulls target first, so a second
 * call throws.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;
import com.raltevex.school.student.ui.widget.ScoreChart;

public class GradeReportFragment_ViewBinding implements Unbinder {
  private GradeReportFragment target;

  @UiThread
  public GradeReportFragment_ViewBinding(GradeReportFragment target, View source) {
    this.target = target;

    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_stu_score, "field 'mTvScore'", TextView.class);
    target.mTvAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'mTvAvgScore'", TextView.class);
    target.mTvGradeScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'mTvGradeScore'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.scoreChart = Utils.findRequiredViewAsType(source, R.id.scorechart, "field 'scoreChart'", ScoreChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views once they are unbound.
    target.mTvScore = null;
    target.mTvAvgScore = null;
    target.mTvGradeScore = null;
    target.empty = null;
    target.scoreChart = null;
  }
}
