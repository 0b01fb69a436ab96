/*
 * The screen starts in the ringing state, fills the avatar and nickname from the caller's IM
 * profile (the "id" and "key" extras), and waits. Accept, refuse and hang-up go to JMRtcClient.
 * Refuse and hang-up close the screen whatever the result; a failed accept closes it with a toast.
 * Call progress arrives as JMRtcEvent posts on the main thread: a connection switches to the
 * in-call controls, a joining member places the surfaces held by AvVideoBiz into the two
 * containers, and any end or error clears the cache and closes the screen. Tapping the small
 * container swaps the two surfaces.
 */
package jiguang.chat.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.common.widget.ToastUtils;

import jiguang.chat.R;
import jiguang.chat.database.JMRtcEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Incoming video call screen, opened by MainActivity when the engine reports an invitation. Accept
 * or refuse answers the invitation; once connected it shows the two video panes, the timer and the
 * mute and camera controls, as the outgoing screen does.
 */
public class AvReceiveVideoActivity extends com.raltevex.school.student.common.base.BaseActivity {
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.tv_hangup)
    TextView tvHangUp;
    @BindView(R.id.chronometer_time)
    Chronometer chronometerTime;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_voice_mute)
    ImageView iv_voice_mute;
    @BindView(R.id.iv_voice_outside)
    ImageView iv_voice_outside;
    @BindView(R.id.surface_container)
    RelativeLayout surfaceViewContainer;
    @BindView(R.id.surface_container_local)
    RelativeLayout surfaceContainerLocal;

    /**
     * True while the remote view fills the main container and the local one sits in the small one.
     */
    private boolean isLocalTop = true;

    @Override
    protected int getLayoutResID() {
        return R.layout.jg_activity_av_receive_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Selected means audio on, because the click handler passes the selected state to
        // enableAudio; the call therefore starts with the microphone shown as live.
        iv_voice_mute.setSelected(true);
        // This flag only changes the button's look; each tap of the button also switches the
        // camera.
        iv_voice_outside.setSelected(false);
        setTime(false);
        JMessageClient.getUserInfo(getIntent().getStringExtra("id"), getIntent().getStringExtra("key"), new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMsg, UserInfo userInfo) {
                // On a failed lookup, the avatar and name keep their layout defaults.
                if (responseCode != 0 || userInfo == null) {
                    return;
                }
                GlideUtils.loadPortrait(iv_avatar, userInfo.getUserName(), userInfo.getExtras().get("userType"));
                tv_name.setText(userInfo.getNickname());
            }
        });
    }

    @OnClick({R.id.tv_accept, R.id.tv_refuse, R.id.tv_hangup, R.id.iv_voice_mute, R.id.iv_voice_outside, R.id.surface_container_local})
    public void onClickView(View view) {
        if (R.id.tv_accept == view.getId()) {
            // A successful accept changes nothing here; the layout switches only when the
            // onCallConnected event arrives.
            JMRtcClient.getInstance().accept(new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    if (status != 0) {
                        ToastUtils.showToast(AvReceiveVideoActivity.this, "接听失败：" + desc);
                        finish();
                    }
                }
            });
        } else if (R.id.tv_refuse == view.getId()) {
            // The screen closes whatever status refuse reports, and the same holds for hang-up.
            JMRtcClient.getInstance().refuse(new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    finish();
                }
            });
        } else if (R.id.tv_hangup == view.getId()) {
            JMRtcClient.getInstance().hangup(new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    finish();
                }
            });
        } else if (R.id.iv_voice_mute == view.getId()) {
            // The toggle runs first, so enableAudio receives the new state: pressing once from the
            // selected state sends false.
            iv_voice_mute.setSelected(!iv_voice_mute.isSelected());
            JMRtcClient.getInstance().enableAudio(iv_voice_mute.isSelected());
        } else if (R.id.iv_voice_outside == view.getId()) {
            iv_voice_outside.setSelected(!iv_voice_outside.isSelected());
            JMRtcClient.getInstance().switchCamera();
        } else if (R.id.surface_container_local == view.getId()) {
            SurfaceView local = AvVideoBiz.getInstance().getLocalSurfaceView();
            SurfaceView remote = AvVideoBiz.getInstance().getRemoteSurfaceView();
            // Before a member has joined, the surfaces can be null, so a tap is ignored.
            if (local == null || remote == null) {
                return;
            }
            surfaceViewContainer.removeAllViews();
            surfaceContainerLocal.removeAllViews();
            // The flag flips before the views are placed. From true it becomes false, so the local
            // surface fills the main container and the remote one moves to the small one.
            isLocalTop = !isLocalTop;
            surfaceViewContainer.addView(isLocalTop ? remote : local);
            surfaceContainerLocal.addView(isLocalTop ? local : remote);
            // The surface in the small container is set to draw on top; otherwise the full-size
            // SurfaceView could cover it.
            local.setZOrderOnTop(isLocalTop);
            remote.setZOrderOnTop(!isLocalTop);
        }
    }

    /**
     * Back is ignored: the call is left by refusing or hanging up.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * true: connected (timer, controls and hang-up shown, answer buttons hidden); false: ringing.
     */
    private void setTime(boolean connected) {
        chronometerTime.setVisibility(connected ? View.VISIBLE : View.GONE);
        if (connected) {
            // The base is reset to now, so the timer counts from zero at each connection.
            chronometerTime.setBase(SystemClock.elapsedRealtime());
            chronometerTime.start();
        } else {
            chronometerTime.stop();
        }
        int callControls = connected ? View.VISIBLE : View.GONE;
        int ringControls = connected ? View.GONE : View.VISIBLE;
        iv_voice_mute.setVisibility(callControls);
        iv_voice_outside.setVisibility(callControls);
        tvHangUp.setVisibility(callControls);
        tvAccept.setVisibility(ringControls);
        tvRefuse.setVisibility(ringControls);
        iv_avatar.setVisibility(ringControls);
        tvWait.setVisibility(ringControls);
        tv_name.setVisibility(ringControls);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jMRtcEvent(JMRtcEvent event) {
        // The event type is matched as a string, and unknown types are ignored.
        switch (event.type) {
            case "onCallConnected":
                setTime(true);
                JMRtcClient.getInstance().enableSpeakerphone(true);
                break;
            case "onCallMemberJoin":
                // Isolated from any earlier swap: the layout goes back to remote full-size and
                // local small, and isLocalTop is reset to match. Both surfaces must already be
                // held by AvVideoBiz when this event arrives.
                surfaceViewContainer.removeAllViews();
                surfaceContainerLocal.removeAllViews();
                isLocalTop = true;
                surfaceViewContainer.addView(AvVideoBiz.getInstance().getRemoteSurfaceView());
                surfaceContainerLocal.addView(AvVideoBiz.getInstance().getLocalSurfaceView());
                AvVideoBiz.getInstance().getLocalSurfaceView().setZOrderOnTop(true);
                AvVideoBiz.getInstance().getRemoteSurfaceView().setZOrderOnTop(false);
                break;
            // These three cases fall through to one teardown.
            case "onCallMemberOffline":
            case "onCallDisconnected":
            case "onCallError":
                // Only the per-user map is emptied here; the local and remote surface fields in
                // AvVideoBiz keep their values.
                AvVideoBiz.getInstance().getSurfaceViewCache().clear();
                surfaceViewContainer.removeAllViews();
                surfaceContainerLocal.removeAllViews();
                // Stopping the chronometer before finish leaves no running timer behind.
                setTime(false);
                finish();
                break;
            case "onRemoteVideoMuted":
                SurfaceView remote = AvVideoBiz.getInstance().getRemoteSurfaceView();
                if (remote != null) {
                    // The muted flag comes from AvVideoBiz, so the remote pane is hidden while it
                    // is true and shown again when a later event sets it false.
                    remote.setVisibility(AvVideoBiz.getInstance().getIsMuted() ? View.GONE : View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean getNeedEventBus() {
        return true;
    }
}
