/*
 * Connects the online detail layout to OnLineDetailActivity. Each required view is looked up and
 * stored in its field. The submit label, next, previous, back and topic-position views all send
 * their clicks to the activity's single onViewClicked, which tells them apart by id. The clickable
 * views are also kept here so that unbind can detach their listeners before it clears every field
 * it set. Binding must run after the layout is inflated, and unbind can succeed only once.
 */
package com.raltevex.school.student.homework.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.homework.R;

public class OnLineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to reject a second call.
   */
  private OnLineDetailActivity target;

  private View viewRight;

  private View viewNext;

  private View viewPre;

  private View viewBack;

  private View viewTopicPos;

  @UiThread
  public OnLineDetailActivity_ViewBinding(final OnLineDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The view is looked up first and cast afterwards because it is both a field and a click
    // target; the description names both uses in the error raised when the id is missing or the
    // type is wrong.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewRight = view;
    // Debounced, so a rapid double tap on the submit label reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvEndTime'", TextView.class);
    target.tvTopicType = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_type, "field 'tvTopicType'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvPos'", TextView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNextBtn' and method 'onViewClicked'");
    target.mTvNextBtn = Utils.castView(view, R.id.tv_next, "field 'mTvNextBtn'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'mTvPreBtn' and method 'onViewClicked'");
    target.mTvPreBtn = Utils.castView(view, R.id.tv_pre, "field 'mTvPreBtn'", TextView.class);
    viewPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBottomBtn = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mBottomBtn'", LinearLayout.class);
    // Back and the position label are only click targets, so no field is assigned for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_topic_pos, "method 'onViewClicked'");
    viewTopicPos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineDetailActivity target = this.target;
    // Throws on a repeated call instead of dereferencing the view references below, which would
    // already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvRight = null;
    target.tvEndTime = null;
    target.tvTopicType = null;
    target.wvContent = null;
    target.tvPos = null;
    target.rvAnswer = null;
    target.mTvNextBtn = null;
    target.mTvPreBtn = null;
    target.mBottomBtn = null;

    // Removing the listeners breaks the path from the views to the activity through the anonymous
    // click handlers.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewPre.setOnClickListener(null);
    viewPre = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTopicPos.setOnClickListener(null);
    viewTopicPos = null;
  }
}
