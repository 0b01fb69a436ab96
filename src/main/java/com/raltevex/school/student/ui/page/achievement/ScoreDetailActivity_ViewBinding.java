/*
 * Connects a ScoreDetailActivity to its inflated layout. The constructor finds each required view
 * by id, stores it in the activity's fields, and routes back-icon clicks to clickView through a
 * debouncing listener. unbind reverses this once by clearing the fields and the listener. A second
 * call throws IllegalStateException.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class ScoreDetailActivity_ViewBinding implements Unbinder {
  private ScoreDetailActivity target;

  private View viewBack;

  @UiThread
  public ScoreDetailActivity_ViewBinding(final ScoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view has another type. The
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvFullScore = Utils.findRequiredViewAsType(source, R.id.tv_full_score, "field 'mTvFullScore'", TextView.class);
    target.mTvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'mTvTotalScore'", TextView.class);
    target.mTvClassAvg = Utils.findRequiredViewAsType(source, R.id.tv_class_avg, "field 'mTvClassAvg'", TextView.class);
    target.mTvGradeAvg = Utils.findRequiredViewAsType(source, R.id.tv_grade_avg, "field 'mTvGradeAvg'", TextView.class);
    target.mTvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'mTvExamName'", TextView.class);
    target.mRvExamList = Utils.findRequiredViewAsType(source, R.id.rv_score_list, "field 'mRvExamList'", RecyclerView.class);
    // The back icon has no field on the activity. Its view is kept here only so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickView'");
    viewBack = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreDetailActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvFullScore = null;
    target.mTvTotalScore = null;
    target.mTvClassAvg = null;
    target.mTvGradeAvg = null;
    target.mTvExamName = null;
    target.mRvExamList = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
