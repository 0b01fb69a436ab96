/*
 * Binds TopicAnalysisActivity's title, score, list and button fields to views in the given root,
 * and routes clicks on the detail button and the back icon to clickView. Every view is required,
 * so a missing id or a wrong type fails in the constructor. unbind clears the fields and listeners
 * and may run only once.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class TopicAnalysisActivity_ViewBinding implements Unbinder {
  private TopicAnalysisActivity target;

  private View showDetailView;

  private View backView;

  @UiThread
  public TopicAnalysisActivity_ViewBinding(final TopicAnalysisActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mRvTopicList = Utils.findRequiredViewAsType(source, R.id.rv_topic_analysis, "field 'mRvTopicList'", RecyclerView.class);
    // One lookup serves both the button field and its click handler.
    view = Utils.findRequiredView(source, R.id.btn_show_detail, "field 'mBtnShowDetail' and method 'clickView'");
    target.mBtnShowDetail = Utils.castView(view, R.id.btn_show_detail, "field 'mBtnShowDetail'", Button.class);
    // Kept so that unbind can remove the listener later.
    showDetailView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives in quick succession, so a
    // double tap opens the detail page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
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
    TopicAnalysisActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvScore = null;
    target.mRvTopicList = null;
    target.mBtnShowDetail = null;

    showDetailView.setOnClickListener(null);
    showDetailView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
