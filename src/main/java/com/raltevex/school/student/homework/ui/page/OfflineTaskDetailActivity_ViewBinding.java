/*
 * Connects OfflineTaskDetailActivity's view fields to the views under a given root, and sends
 * clicks on three of those views to the activity's onViewClicked through debouncing listeners. The
 * constructor looks up every view by id and throws if any is missing. unbind clears the fields and
 * the listeners. It works only once: a second call finds target null and throws.
 */
package com.raltevex.school.student.homework.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.homework.R;

public class OfflineTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value afterwards marks the bindings as cleared.
   */
  private OfflineTaskDetailActivity target;

  /**
   * The views that get click listeners are kept here so that unbind can detach those listeners
   * later.
   */
  private View viewTaskMore;

  private View viewBack;

  private View viewTaskToFinish;

  @UiThread
  public OfflineTaskDetailActivity_ViewBinding(final OfflineTaskDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvFromName = Utils.findRequiredViewAsType(source, R.id.tv_from_name, "field 'mTvFromName'", TextView.class);
    target.mTvSubName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'mTvSubName'", TextView.class);
    target.mTvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'mTvTaskTitle'", TextView.class);
    target.mLayoutTaskBody = Utils.findRequiredViewAsType(source, R.id.ll_task_body, "field 'mLayoutTaskBody'", LinearLayout.class);
    target.mTvTaskContent = Utils.findRequiredViewAsType(source, R.id.tv_task_content, "field 'mTvTaskContent'", TextView.class);
    // This view needs both a field and a click listener, so it is fetched untyped first and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_task_more, "field 'mLayoutMore' and method 'onViewClicked'");
    target.mLayoutMore = Utils.castView(view, R.id.rl_task_more, "field 'mLayoutMore'", RelativeLayout.class);
    viewTaskMore = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvVoiceList = Utils.findRequiredViewAsType(source, R.id.rv_task_voice, "field 'mRvVoiceList'", RecyclerView.class);
    target.mRvImageList = Utils.findRequiredViewAsType(source, R.id.rv_task_img, "field 'mRvImageList'", RecyclerView.class);
    // The back and finish views have no field in the activity. Only their click listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_to_finish, "method 'onViewClicked'");
    viewTaskToFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineTaskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the check above instead
    // of working on views that are already released.
    this.target = null;

    target.tvTitleName = null;
    target.mTvTime = null;
    target.mTvFromName = null;
    target.mTvSubName = null;
    target.mTvTaskTitle = null;
    target.mLayoutTaskBody = null;
    target.mTvTaskContent = null;
    target.mLayoutMore = null;
    target.mRvVoiceList = null;
    target.mRvImageList = null;

    // Detaching each listener lets go of the anonymous class that references the activity, so
    // these views stop holding it.
    viewTaskMore.setOnClickListener(null);
    viewTaskMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTaskToFinish.setOnClickListener(null);
    viewTaskToFinish = null;
  }
}
