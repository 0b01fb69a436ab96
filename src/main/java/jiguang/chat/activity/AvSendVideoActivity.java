/*
 * Places an outgoing video call, either to one user when the launching intent carries a target id
 * or to a group's members when it does not. initView reads the intent extras, fetches the user or
 * group info, and only then calls JMRtcClient.call. Call progress comes back as JMRtcEvent on the
 * main thread. jMRtcEvent switches the screen between the waiting and talking states through
 * setTime, and moves the surface views held by AvVideoBiz between the large and small containers.
 * isLocalTop records which container holds the local preview; it is reset when a member joins and
 * flipped on each tap of the small container.
 */
package jiguang.chat.activity;

import android.content.Context;
import android.content.Intent;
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
import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.raltevex.school.student.common.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import jiguang.chat.R;
import jiguang.chat.database.JMRtcEvent;
import jiguang.chat.utils.CommonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AvSendVideoActivity extends com.raltevex.school.student.common.base.BaseActivity {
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

    private String mTargetId;
    private String mTargetAppKey;
    private long mGroupId;
    /**
     * True while the local camera sits in the small container (surfaceContainerLocal) and the
     * remote video fills surfaceViewContainer.
     */
    private boolean isLocalTop = true;


    /**
     * The extra keys "id", "key" and "id1" must match the ones initView reads. A null targetId
     * selects the group call path.
     */
    public static Intent newIntent(Context context, String targetId, String targetAppKey, long groupId) {
        Intent i = new Intent(context, AvSendVideoActivity.class);
        i.putExtra("id", targetId);
        i.putExtra("key", targetAppKey);
        i.putExtra("id1", groupId);
        return i;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.jg_activity_av_send_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTargetId = getIntent().getStringExtra("id");
        mTargetAppKey = getIntent().getStringExtra("key");
        // Falls back to 0 when the extra is absent, which happens when the activity is started
        // without newIntent.
        mGroupId = getIntent().getLongExtra("id1", 0);

        // Only a null target id leads to the group branch, so a non-null id wins even if a group
        // id was also passed.
        if (mTargetId != null) { // 单聊发起通话
//            个人信息
            JMessageClient.getUserInfo(mTargetId, mTargetAppKey, new GetUserInfoCallback() {
                @Override
                public void gotResult(int i, String s, UserInfo userInfo) {
                    // A non-zero code or a missing user ends the screen before any call is placed.
                    if (i != 0 || userInfo == null) {
                        CommonUtils.showTip(AvSendVideoActivity.this, i);
                        finish();
                        return;
                    }
                    GlideUtils.loadPortrait(iv_avatar, userInfo.getUserName(), userInfo.getExtras().get("userType"));
                    tv_name.setText(userInfo.getNickname());
                    List<UserInfo> list = new ArrayList<>();
                    list.add(userInfo);
                    // The callee list holds exactly one user, and the call is made only after the
                    // profile has loaded.
                    JMRtcClient.getInstance().call(list, JMSignalingMessage.MediaType.VIDEO, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            // The tip is shown with the call's result code whether it succeeded or
                            // failed; the activity stays open either way.
                            CommonUtils.showTip(AvSendVideoActivity.this, i);
                        }
                    });
                }
            });
        } else { // IM群聊发起通话
            JMessageClient.getGroupInfo(mGroupId, new GetGroupInfoCallback() {
                @Override
                public void gotResult(int responseCode, String s, GroupInfo groupInfo) {
                    if (responseCode != 0 || groupInfo == null) {
                        CommonUtils.showTip(AvSendVideoActivity.this, responseCode);
                        finish();
                        return;
                    }
                    // The callee list is the group's member list after it passes through
                    // CommonUtils.filterSelf.
                    List<UserInfo> list = CommonUtils.filterSelf(groupInfo.getGroupMembers());
                    JMRtcClient.getInstance().call(list, JMSignalingMessage.MediaType.VIDEO, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            CommonUtils.showTip(AvSendVideoActivity.this, i);
                        }
                    });
                }
            });
        }
        // Selected on the mute icon means audio is enabled, which matches the default state before
        // any tap.
        iv_voice_mute.setSelected(true);
        iv_voice_outside.setSelected(false);
    }

    @OnClick({R.id.tv_hangup, R.id.iv_voice_mute, R.id.iv_voice_outside, R.id.surface_container_local})
    public void onClickView(View view) {
        if (R.id.tv_hangup == view.getId()) {
            JMRtcClient.getInstance().hangup(new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    finish();
                }
            });
        } else if (R.id.iv_voice_mute == view.getId()) {   //静音（其他人听不到）
            // Each tap flips the selection and the microphone together. Example: first tap,
            // selected true becomes false and audio is disabled; second tap restores both.
            if (iv_voice_mute.isSelected()) {
                iv_voice_mute.setSelected(false);
                JMRtcClient.getInstance().enableAudio(false);
            } else {
                iv_voice_mute.setSelected(true);
                JMRtcClient.getInstance().enableAudio(true);
            }
        } else if (R.id.iv_voice_outside == view.getId()) {   //翻转视频
            // Both branches switch the camera once; the branches differ only in the selected state
            // they leave on the icon.
            if (iv_voice_outside.isSelected()) {
                iv_voice_outside.setSelected(false);
                JMRtcClient.getInstance().switchCamera();

            } else {
                iv_voice_outside.setSelected(true);
                JMRtcClient.getInstance().switchCamera();
            }
        } else if (R.id.surface_container_local == view.getId()) {   //交换
            // Both containers are emptied first because an Android view can have only one parent,
            // and adding a surface that is still attached elsewhere throws.
            surfaceViewContainer.removeAllViews();
            surfaceContainerLocal.removeAllViews();
            isLocalTop = !isLocalTop;
            if (isLocalTop) {
                surfaceViewContainer.addView(AvVideoBiz.getInstance().getRemoteSurfaceView());
                surfaceContainerLocal.addView(AvVideoBiz.getInstance().getLocalSurfaceView());
                // Whichever surface sits in the small container gets setZOrderOnTop(true) so it is
                // drawn above the full-size SurfaceView.
                AvVideoBiz.getInstance().getLocalSurfaceView().setZOrderOnTop(true);
                AvVideoBiz.getInstance().getRemoteSurfaceView().setZOrderOnTop(false);
            } else {
                surfaceViewContainer.addView(AvVideoBiz.getInstance().getLocalSurfaceView());
                surfaceContainerLocal.addView(AvVideoBiz.getInstance().getRemoteSurfaceView());
                AvVideoBiz.getInstance().getLocalSurfaceView().setZOrderOnTop(false);
                AvVideoBiz.getInstance().getRemoteSurfaceView().setZOrderOnTop(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * With true, this shows the running timer and call controls and hides the avatar, name and
     * waiting text; with false, it reverses that. Exceptions are caught and only printed.
     */
    private void setTime(boolean flag) {
        try {
            chronometerTime.setVisibility(flag ? View.VISIBLE : View.GONE);
            if (flag) {
                // Setting the base to the current elapsed time makes the timer start at 00:00 on
                // connection.
                chronometerTime.setBase(SystemClock.elapsedRealtime());
                chronometerTime.start();

                iv_voice_mute.setVisibility(View.VISIBLE);
                iv_voice_outside.setVisibility(View.VISIBLE);
                iv_avatar.setVisibility(View.GONE);
                tvWait.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);

                // The speaker is turned on here and the outside icon is marked selected,
                // overriding the unselected state set in initView.
                iv_voice_outside.setSelected(true);
                JMRtcClient.getInstance().enableSpeakerphone(true); // 打开扬声器
            } else {
                chronometerTime.stop();

                iv_voice_mute.setVisibility(View.GONE);
                iv_voice_outside.setVisibility(View.GONE);
                iv_avatar.setVisibility(View.VISIBLE);
                tvWait.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, so every branch can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jMRtcEvent(JMRtcEvent event) {
        switch (event.type) {
            case "onCallConnected":  //建立连接
                setTime(true);
                tvWait.setVisibility(View.GONE);
                break;
            case "onCallMemberJoin":

                // A joining member resets the layout to the default: remote video full size, local
                // preview small, isLocalTop true.
                surfaceViewContainer.removeAllViews();
                surfaceContainerLocal.removeAllViews();
                isLocalTop = true;
                surfaceViewContainer.addView(AvVideoBiz.getInstance().getRemoteSurfaceView());
                surfaceContainerLocal.addView(AvVideoBiz.getInstance().getLocalSurfaceView());
                AvVideoBiz.getInstance().getLocalSurfaceView().setZOrderOnTop(true);
                AvVideoBiz.getInstance().getRemoteSurfaceView().setZOrderOnTop(false);
                break;
            case "onCallMemberOffline":
                // Posted to the container's queue. The leaving user's surface is looked up in the
                // cache by user id and, only if found, removed from both the cache and the
                // container.
                surfaceViewContainer.post(() -> {
                    SurfaceView remoteSurface = AvVideoBiz.getInstance().getSurfaceViewCache().get(AvVideoBiz.getInstance().getLeavedUserInfo().getUserID());
                    if (remoteSurface != null) {
                        AvVideoBiz.getInstance().getSurfaceViewCache().remove(AvVideoBiz.getInstance().getLeavedUserInfo().getUserID());
                        surfaceViewContainer.removeView(remoteSurface);
                    }
                });
                // After a member goes offline, the local side also hangs up and ignores the
                // result.
                JMRtcClient.getInstance().hangup(new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {

                    }
                });
            // Reached on disconnect and, since the case above has no break, also after a member
            // goes offline. Clearing the cache and containers is posted, while setTime(false) and
            // finish run immediately.
            case "onCallDisconnected": //通话断开
                surfaceViewContainer.post(() -> {
                    AvVideoBiz.getInstance().getSurfaceViewCache().clear();
                    surfaceViewContainer.removeAllViews();
                    surfaceContainerLocal.removeAllViews();
                });
                setTime(false);
                finish();
                break;
            case "onCallError":
                setTime(false);
                finish();
            case "onRemoteVideoMuted":
                // The current remote user's surface is taken from the cache and hidden or shown
                // according to AvVideoBiz's muted flag. Nothing happens if that user has no cached
                // surface.
                SurfaceView remoteSurfaceView = AvVideoBiz.getInstance().getSurfaceViewCache().get(AvVideoBiz.getInstance().getRemoteUser().getUserID());
                if (remoteSurfaceView != null)
                    remoteSurfaceView.setVisibility(AvVideoBiz.getInstance().getIsMuted() ? View.GONE : View.VISIBLE);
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
