/*
 * Looks up PaperDetailsActivity's six view fields by id in the root view and wires the back button
 * to onViewClicked. unbind reverses both. Every lookup is required, so a layout missing any of
 * these ids makes the constructor throw. The back view is kept in a field only so that unbind can
 * remove its listener.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class PaperDetailsActivity_ViewBinding implements Unbinder {
  private PaperDetailsActivity target;

  private View backView;

  @UiThread
  public PaperDetailsActivity_ViewBinding(final PaperDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTopicType = Utils.findRequiredViewAsType(source, R.id.tv_topic_type, "field 'mTopicType'", TextView.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    target.mTvKnowledgeView = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'mTvKnowledgeView'", TextView.class);
    target.mWvAnalysis = Utils.findRequiredViewAsType(source, R.id.wv_analysis, "field 'mWvAnalysis'", WebView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mAnalysisView = Utils.findRequiredView(source, R.id.ll_analysis, "field 'mAnalysisView'");
    // The back button is not stored on the activity; it is only looked up here to receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeated taps and forwards each accepted click to
    // doClick, which closes the activity via onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperDetailsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicType = null;
    target.mWvContent = null;
    target.mTvKnowledgeView = null;
    target.mWvAnalysis = null;
    target.mTvTitleName = null;
    target.mAnalysisView = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
