/*
 * Binds OffLineReportActivity's annotated fields to views found under a source view, and wires the
 * back, expand and pen views to its onViewClicked; unbind undoes all of it. The constructor looks
 * up each required id and fails, naming the quoted field or method, if a view is missing or of the
 * wrong class. It keeps the three clickable views so unbind can detach their listeners. unbind
 * nulls every bound field and listener and may run only once: it clears target first, and a second
 * call finds it null and throws IllegalStateException.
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

import com.raltevex.school.student.common.widget.CircleImageView;
import com.raltevex.school.student.homework.R;

public class OffLineReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; becoming null in unbind is how a repeated unbind is detected.
   */
  private OffLineReportActivity target;

  /**
   * These three views are kept only so unbind can clear their click listeners.
   */
  private View viewTaskMore;

  private View viewBack;

  private View viewPen;

  /**
   * Lookups follow field order. Each findRequired call throws if the id is absent under source,
   * and the AsType variants also check the class, so tv_title_name must be a TextView.
   */
  @UiThread
  public OffLineReportActivity_ViewBinding(final OffLineReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.mLlTaskTop = Utils.findRequiredViewAsType(source, R.id.ll_offline_task_top, "field 'mLlTaskTop'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvFinishStatus = Utils.findRequiredViewAsType(source, R.id.tv_finish_status, "field 'mTvFinishStatus'", TextView.class);
    // mRlCommentView is typed as plain View, so no cast is checked.
    target.mRlCommentView = Utils.findRequiredView(source, R.id.rl_comment_view, "field 'mRlCommentView'");
    target.mIvTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'mIvTeacherAvatar'", CircleImageView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
    target.mTvSubName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'mTvSubName'", TextView.class);
    target.mTvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'mTvTaskTitle'", TextView.class);
    target.mLayoutTaskBody = Utils.findRequiredViewAsType(source, R.id.ll_task_body, "field 'mLayoutTaskBody'", LinearLayout.class);
    target.mTvTaskContent = Utils.findRequiredViewAsType(source, R.id.tv_task_content, "field 'mTvTaskContent'", TextView.class);
    // rl_task_more is both a field and a click target, so it is found once, cast to
    // RelativeLayout, and also given the listener.
    view = Utils.findRequiredView(source, R.id.rl_task_more, "field 'mLayoutMore' and method 'onViewClicked'");
    target.mLayoutMore = Utils.castView(view, R.id.rl_task_more, "field 'mLayoutMore'", RelativeLayout.class);
    viewTaskMore = view;
    // The debouncing listener drops a tap that arrives before the previous one has been released,
    // so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvVoiceList = Utils.findRequiredViewAsType(source, R.id.rv_task_voice, "field 'mRvVoiceList'", RecyclerView.class);
    target.mRvImageList = Utils.findRequiredViewAsType(source, R.id.rv_task_img, "field 'mRvImageList'", RecyclerView.class);
    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
    target.mTvCompleteContent = Utils.findRequiredViewAsType(source, R.id.tv_complete_content, "field 'mTvCompleteContent'", TextView.class);
    target.mRvCompleteVoiceList = Utils.findRequiredViewAsType(source, R.id.rv_complete_voice, "field 'mRvCompleteVoiceList'", RecyclerView.class);
    target.mRvCompleteImgList = Utils.findRequiredViewAsType(source, R.id.rv_complete_img, "field 'mRvCompleteImgList'", RecyclerView.class);
    // iv_back and tv_pen have no fields; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pen, "method 'onViewClicked'");
    viewPen = view;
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
    // The local copy lets the field be cleared before the views are nulled.
    OffLineReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references into the view hierarchy.
    target.tvTitleName = null;
    target.mLlTaskTop = null;
    target.mTvTime = null;
    target.mTvFinishStatus = null;
    target.mRlCommentView = null;
    target.mIvTeacherAvatar = null;
    target.mTvTeacherName = null;
    target.mTvCommentTime = null;
    target.mTvCommentContent = null;
    target.mTvSubName = null;
    target.mTvTaskTitle = null;
    target.mLayoutTaskBody = null;
    target.mTvTaskContent = null;
    target.mLayoutMore = null;
    target.mRvVoiceList = null;
    target.mRvImageList = null;
    target.tvCompleteTime = null;
    target.mTvCompleteContent = null;
    target.mRvCompleteVoiceList = null;
    target.mRvCompleteImgList = null;

    // Detaching the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    viewTaskMore.setOnClickListener(null);
    viewTaskMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPen.setOnClickListener(null);
    viewPen = null;
  }
}
