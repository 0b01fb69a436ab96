/*
 * Binds TeacherPersonalCardActivity's ten view fields from a source view. Clicks on ll_call,
 * ll_message, ll_space and iv_back go through debounced listeners to onViewClicked. Every lookup
 * is required, so a layout missing any of these ids fails in the constructor with the quoted
 * description. unbind nulls the fields, detaches the four listeners and can run only once.
 */
package com.raltevex.school.student.ui.page.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class TeacherPersonalCardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are cleared.
   */
  private TeacherPersonalCardActivity target;

  /**
   * The four clickable views are kept here, apart from the activity fields, so unbind can detach
   * their listeners. iv_back has no activity field at all.
   */
  private View llCallView;
  private View llMessageView;
  private View llSpaceView;
  private View ivBackView;

  @UiThread
  public TeacherPersonalCardActivity_ViewBinding(final TeacherPersonalCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // Uses findRequiredView then castView, rather than findRequiredViewAsType, because the same
    // view also needs a click listener stored in llCallView.
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_space, "field 'llSpace' and method 'onViewClicked'");
    target.llSpace = Utils.castView(view, R.id.ll_space, "field 'llSpace'", LinearLayout.class);
    llSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back only needs a click, so it is found without a cast or a field assignment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    TeacherPersonalCardActivity target = this.target;
    // A second unbind throws here, before touching views whose references were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvCall = null;
    target.tvQq = null;
    target.tvWx = null;
    target.tvEmail = null;
    target.llCall = null;
    target.llMessage = null;
    target.llSpace = null;

    // Listeners are removed after the activity fields are nulled. The views stay reachable through
    // these private references until each one is cleared.
    llCallView.setOnClickListener(null);
    llCallView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llSpaceView.setOnClickListener(null);
    llSpaceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
