/*
 * Connects a ScoreReportingActivity to its inflated layout. The constructor finds each required
 * view by id and stores it in the activity's fields. It routes clicks on the four bottom buttons
 * and the back icon to the activity's OnClick through debouncing listeners, keeping each clicked
 * view in a field of its own. unbind runs once: it clears the activity's view fields, detaches the
 * five listeners and drops the stored views. A second call throws IllegalStateException.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.widget.NoScrollViewPager;

public class ScoreReportingActivity_ViewBinding implements Unbinder {
  private ScoreReportingActivity target;

  /**
   * The five stored views exist only so unbind can remove the listeners set here. The back icon
   * has no field on the activity.
   */
  private View viewGradeReport;

  private View viewAnswerSituation;

  private View viewReportView;

  private View viewBack;

  private View viewAnswerSheet;

  @UiThread
  public ScoreReportingActivity_ViewBinding(final ScoreReportingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in the error message.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mStlTestTab = Utils.findRequiredViewAsType(source, R.id.stl_report_tab, "field 'mStlTestTab'", SlidingTabLayout.class);
    target.mLlChildTab = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tab, "field 'mLlChildTab'", LinearLayout.class);
    // Each bottom button is found once as a plain View to attach its listener, then cast to
    // FrameLayout for the activity field. castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.fl_report_grade, "field 'mBtnGradeReport' and method 'OnClick'");
    target.mBtnGradeReport = Utils.castView(view, R.id.fl_report_grade, "field 'mBtnGradeReport'", FrameLayout.class);
    viewGradeReport = view;
    // All five listeners call the same OnClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_answer_situation, "field 'mBtnAnswerSituation' and method 'OnClick'");
    target.mBtnAnswerSituation = Utils.castView(view, R.id.fl_answer_situation, "field 'mBtnAnswerSituation'", FrameLayout.class);
    viewAnswerSituation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_view, "field 'mBtnReportView' and method 'OnClick'");
    target.mBtnReportView = Utils.castView(view, R.id.fl_report_view, "field 'mBtnReportView'", FrameLayout.class);
    viewReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_answer_sheet, "field 'mBtnAnswerSheet' and method 'OnClick'");
    target.mBtnAnswerSheet = Utils.castView(view, R.id.fl_answer_sheet, "field 'mBtnAnswerSheet'", FrameLayout.class);
    viewAnswerSheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The lookup requires a NoScrollViewPager in the layout, so a plain ViewPager under this id
    // would throw.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    // The back icon needs only a listener, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreReportingActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mStlTestTab = null;
    target.mLlChildTab = null;
    target.mBtnGradeReport = null;
    target.mBtnAnswerSituation = null;
    target.mBtnReportView = null;
    target.mBtnAnswerSheet = null;
    target.mViewPager = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, each of
    // which references the activity.
    viewGradeReport.setOnClickListener(null);
    viewGradeReport = null;
    viewAnswerSituation.setOnClickListener(null);
    viewAnswerSituation = null;
    viewReportView.setOnClickListener(null);
    viewReportView = null;
    viewAnswerSheet.setOnClickListener(null);
    viewAnswerSheet = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
