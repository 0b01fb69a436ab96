/*
 * Binds the analysis fragment's eight view fields by id in the constructor and clears them in
 * unbind. No click listeners are attached here; the fragment sets its expand-bar listeners itself
 * when data arrives.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class AnswerSituationFragment_ViewBinding implements Unbinder {
  private AnswerSituationFragment target;

  @UiThread
  public AnswerSituationFragment_ViewBinding(AnswerSituationFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not of the
    // given class.
    target.mRvPoor = Utils.findRequiredViewAsType(source, R.id.rv_poor, "field 'mRvPoor'", RecyclerView.class);
    // mLlKnowledgeView is bound as a plain View; the fragment later sets its height.
    target.mLlKnowledgeView = Utils.findRequiredView(source, R.id.ll_knowledge_view, "field 'mLlKnowledgeView'");
    target.mRvSmallTopic = Utils.findRequiredViewAsType(source, R.id.rv_small_topic, "field 'mRvSmallTopic'", RecyclerView.class);
    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRvTopic'", RecyclerView.class);
    target.mRvKnowledge = Utils.findRequiredViewAsType(source, R.id.rv_knowledge, "field 'mRvKnowledge'", RecyclerView.class);
    target.tv_open_other = Utils.findRequiredViewAsType(source, R.id.tv_open_other, "field 'tv_open_other'", RelativeLayout.class);
    target.mTvTopicOpen = Utils.findRequiredViewAsType(source, R.id.tv_open_topic, "field 'mTvTopicOpen'", RelativeLayout.class);
    target.tv_open_small = Utils.findRequiredViewAsType(source, R.id.tv_open_small, "field 'tv_open_small'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSituationFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the bound views.
    target.mRvPoor = null;
    target.mLlKnowledgeView = null;
    target.mRvSmallTopic = null;
    target.mRvTopic = null;
    target.mRvKnowledge = null;
    target.tv_open_other = null;
    target.mTvTopicOpen = null;
    target.tv_open_small = null;
  }
}
