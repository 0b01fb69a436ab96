/*
 * Binds the outgoing audio-call screen's views to the activity's fields and sends clicks on mute,
 * speaker and hang-up to onClickView. The constructor does the lookups and attaches the listeners.
 * unbind nulls the fields, removes the listeners and throws if it is called a second time.
 */
package jiguang.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.chat.R;

public class AvSendAudioActivity_ViewBinding implements Unbinder {
  private AvSendAudioActivity target;

  /**
   * These three references exist only so unbind can remove each view's click listener.
   */
  private View view2131493249;

  private View view2131493250;

  private View view2131493694;

  @UiThread
  public AvSendAudioActivity_ViewBinding(AvSendAudioActivity target) {
    // With no root given, ids are looked up anywhere in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvSendAudioActivity_ViewBinding(final AvSendAudioActivity target, View source) {
    this.target = target;

    View view;
    // These four views are only displayed and get no listener, so unbind just nulls their fields.
    target.chronometerTime = Utils.findRequiredViewAsType(source, R.id.chronometer_time, "field \'chronometerTime\'", Chronometer.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field \'iv_avatar\'", ImageView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field \'tvWait\'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tv_name\'", TextView.class);
    // findRequiredView throws with the quoted description if the id is missing from the layout.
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
    // The hang-up view gets a listener but no activity field, so unbind only removes its listener.
    view = Utils.findRequiredView(source, R.id.tv_hangup, "method \'onClickView\'");
    view2131493694 = view;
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
    AvSendAudioActivity target = this.target;
    // A null target means unbind already ran, and calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chronometerTime = null;
    target.iv_avatar = null;
    target.tvWait = null;
    target.tv_name = null;
    target.iv_voice_mute = null;
    target.iv_voice_outside = null;

    // Removing the listeners drops each anonymous listener's reference to the activity.
    view2131493249.setOnClickListener(null);
    view2131493249 = null;
    view2131493250.setOnClickListener(null);
    view2131493250 = null;
    view2131493694.setOnClickListener(null);
    view2131493694 = null;
  }
}
