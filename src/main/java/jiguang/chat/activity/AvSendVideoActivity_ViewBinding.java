/*
 * Wires AvSendVideoActivity's annotated fields to views found under a root view, which defaults to
 * the window's decor view. Clicks on the mute, camera, small-container and hang-up views are
 * routed to onClickView through ButterKnife's debouncing listener. The numbered view fields keep
 * the clicked views so unbind can detach their listeners. unbind nulls every field and works once;
 * a second call throws.
 */
package jiguang.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.chat.R;

public class AvSendVideoActivity_ViewBinding implements Unbinder {
  private AvSendVideoActivity target;

  /**
   * Holds the mute icon so its listener can be removed in unbind.
   */
  private View view2131493249;

  private View view2131493250;

  private View view2131493619;

  private View view2131493694;

  @UiThread
  public AvSendVideoActivity_ViewBinding(AvSendVideoActivity target) {
    // Searches the whole window, so every required id must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvSendVideoActivity_ViewBinding(final AvSendVideoActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws IllegalStateException, naming the field in the given description, when
    // the id is missing or the view has the wrong type.
    target.chronometerTime = Utils.findRequiredViewAsType(source, R.id.chronometer_time, "field 'chronometerTime'", Chronometer.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // This view serves as both a field and a click source, so it is found once, cast into the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_voice_mute, "field 'iv_voice_mute' and method 'onClickView'");
    target.iv_voice_mute = Utils.castView(view, R.id.iv_voice_mute, "field 'iv_voice_mute'", ImageView.class);
    view2131493249 = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_outside, "field 'iv_voice_outside' and method 'onClickView'");
    target.iv_voice_outside = Utils.castView(view, R.id.iv_voice_outside, "field 'iv_voice_outside'", ImageView.class);
    view2131493250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.surfaceViewContainer = Utils.findRequiredViewAsType(source, R.id.surface_container, "field 'surfaceViewContainer'", RelativeLayout.class);
    // The small video container is clickable, which is how a tap swaps the local and remote
    // surfaces.
    view = Utils.findRequiredView(source, R.id.surface_container_local, "field 'surfaceContainerLocal' and method 'onClickView'");
    target.surfaceContainerLocal = Utils.castView(view, R.id.surface_container_local, "field 'surfaceContainerLocal'", RelativeLayout.class);
    view2131493619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The hang-up view has no field, only a listener, so the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_hangup, "method 'onClickView'");
    view2131493694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvSendVideoActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails here instead of
    // detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chronometerTime = null;
    target.iv_avatar = null;
    target.tvWait = null;
    target.tv_name = null;
    target.iv_voice_mute = null;
    target.iv_voice_outside = null;
    target.surfaceViewContainer = null;
    target.surfaceContainerLocal = null;

    // Removing the listeners stops the retained views from calling back into the activity after
    // unbinding.
    view2131493249.setOnClickListener(null);
    view2131493249 = null;
    view2131493250.setOnClickListener(null);
    view2131493250 = null;
    view2131493619.setOnClickListener(null);
    view2131493619 = null;
    view2131493694.setOnClickListener(null);
    view2131493694 = null;
  }
}
