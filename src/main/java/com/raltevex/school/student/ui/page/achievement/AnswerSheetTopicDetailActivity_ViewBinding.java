/*
 * Binds the topic detail activity's views and clicks. The constructor looks up every required view
 * by id into the activity's fields and routes the last, next and back views to clickView, keeping
 * those three views so unbind can detach their listeners. unbind clears the fields and listeners
 * and may run once; a second call throws.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class AnswerSheetTopicDetailActivity_ViewBinding implements Unbinder {
  private AnswerSheetTopicDetailActivity target;

  private View backView;

  private View nextTopicView;

  private View lastTopicView;

  /**
   * Runs on the UI thread because it reads and changes views.
   */
  @UiThread
  public AnswerSheetTopicDetailActivity_ViewBinding(final AnswerSheetTopicDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from the
    // layout; the AsType variant also throws when the view has the wrong class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_topic_content, "field 'mWvContent'", WebView.class);
    target.mSolution = Utils.findRequiredView(source, R.id.ll_topic_solution, "field 'mSolution'");
    target.mImgSolution = Utils.findRequiredView(source, R.id.ll_topic_img_solution, "field 'mImgSolution'");
    target.mTvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'mTvCorrectAnswer'", TextView.class);
    target.mTvStudentAnswer = Utils.findRequiredViewAsType(source, R.id.tv_student_answer, "field 'mTvStudentAnswer'", TextView.class);
    target.mIvAnswerImg = Utils.findRequiredViewAsType(source, R.id.iv_topic_analysis, "field 'mIvAnswerImg'", ImageView.class);
    target.mAnalysisView = Utils.findRequiredView(source, R.id.ll_topic_analysis, "field 'mAnalysisView'");
    target.mWvAnalysis = Utils.findRequiredViewAsType(source, R.id.wv_topic_analysis, "field 'mWvAnalysis'", WebView.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_topic_page_index, "field 'mTvIndex'", TextView.class);
    // One lookup serves both the field and the click listener, so the same view is cast for
    // mBtnLastTopic and kept as lastTopicView.
    view = Utils.findRequiredView(source, R.id.tv_paper_last_topic, "field 'mBtnLastTopic' and method 'clickView'");
    target.mBtnLastTopic = Utils.castView(view, R.id.tv_paper_last_topic, "field 'mBtnLastTopic'", TextView.class);
    lastTopicView = view;
    // DebouncingOnClickListener ignores a click that follows another too soon, so a quick double
    // tap moves the index only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paper_next_topic, "field 'mBtnNextTopic' and method 'clickView'");
    target.mBtnNextTopic = Utils.castView(view, R.id.tv_paper_next_topic, "field 'mBtnNextTopic'", TextView.class);
    nextTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The back icon has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSheetTopicDetailActivity target = this.target;
    // target is cleared first, which is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mWvContent = null;
    target.mSolution = null;
    target.mImgSolution = null;
    target.mTvCorrectAnswer = null;
    target.mTvStudentAnswer = null;
    target.mIvAnswerImg = null;
    target.mAnalysisView = null;
    target.mWvAnalysis = null;
    target.mTvIndex = null;
    target.mBtnLastTopic = null;
    target.mBtnNextTopic = null;

    // Detaching the listeners drops their references to the activity.
    lastTopicView.setOnClickListener(null);
    lastTopicView = null;
    nextTopicView.setOnClickListener(null);
    nextTopicView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
