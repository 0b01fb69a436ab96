/*
 * Binds the views of a receiving video-call screen to fields of the activity and sends clicks on
 * six of them to its single onClickView handler. The constructor looks up each view by id under
 * the source view and casts it to the field's type. For each clickable view it also keeps a
 * private reference, so that unbind can later remove that view's listener. The activity then nulls
 * its own view fields. After construction, unbind may run only once, because a second call throws.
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

public class AvReceiveVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AvReceiveVideoActivity target;

  /**
   * Kept only so unbind can remove the accept view's click listener; the other five view fields
   * below do the same for their own views.
   */
  private View view2131493661;

  private View view2131493720;

  private View view2131493694;

  private View view2131493249;

  private View view2131493250;

  private View view2131493619;

  @UiThread
  public AvReceiveVideoActivity_ViewBinding(AvReceiveVideoActivity target) {
    // With no explicit root, every lookup searches the window's decor view, so each id must exist
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvReceiveVideoActivity_ViewBinding(final AvReceiveVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method
    // described here, so a layout missing any bound id stops binding at that view.
    view = Utils.findRequiredView(source, R.id.tv_accept, "field 'tvAccept' and method 'onClickView'");
    target.tvAccept = Utils.castView(view, R.id.tv_accept, "field 'tvAccept'", TextView.class);
    view2131493661 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onClickView'");
    target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    view2131493720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hangup, "field 'tvHangUp' and method 'onClickView'");
    target.tvHangUp = Utils.castView(view, R.id.tv_hangup, "field 'tvHangUp'", TextView.class);
    view2131493694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // These four views are bound without listeners, so no reference is kept for them and unbind
    // only nulls their activity fields.
    target.chronometerTime = Utils.findRequiredViewAsType(source, R.id.chronometer_time, "field \'chronometerTime\'", Chronometer.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field \'iv_avatar\'", ImageView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field \'tvWait\'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tv_name\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_mute, "field \'iv_voice_mute\' and method \'onClickView\'");
    target.iv_voice_mute = Utils.castView(view, R.id.iv_voice_mute, "field \'iv_voice_mute\'", ImageView.class);
    view2131493249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_outside, "field \'iv_voice_outside\' and method \'onClickView\'");
    target.iv_voice_outside = Utils.castView(view, R.id.iv_voice_outside, "field \'iv_voice_outside\'", ImageView.class);
    view2131493250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The remote surface container is only bound, while the local container below also forwards
    // clicks to onClickView.
    target.surfaceViewContainer = Utils.findRequiredViewAsType(source, R.id.surface_container, "field \'surfaceViewContainer\'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.surface_container_local, "field \'surfaceContainerLocal\' and method \'onClickView\'");
    target.surfaceContainerLocal = Utils.castView(view, R.id.surface_container_local, "field \'surfaceContainerLocal\'", RelativeLayout.class);
    view2131493619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvReceiveVideoActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an activity that is
    // no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they are not reachable through the activity after
    // unbinding.
    target.tvAccept = null;
    target.tvRefuse = null;
    target.tvHangUp = null;
    target.chronometerTime = null;
    target.iv_avatar = null;
    target.tvWait = null;
    target.tv_name = null;
    target.iv_voice_mute = null;
    target.iv_voice_outside = null;
    target.surfaceViewContainer = null;
    target.surfaceContainerLocal = null;

    // Removing each listener also drops the anonymous listener's reference to the target activity.
    view2131493661.setOnClickListener(null);
    view2131493661 = null;
    view2131493720.setOnClickListener(null);
    view2131493720 = null;
    view2131493694.setOnClickListener(null);
    view2131493694 = null;
    view2131493249.setOnClickListener(null);
    view2131493249 = null;
    view2131493250.setOnClickListener(null);
    view2131493250 = null;
    view2131493619.setOnClickListener(null);
    view2131493619 = null;
  }
}
