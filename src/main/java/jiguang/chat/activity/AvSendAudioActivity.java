/*
 * Places an outgoing audio call to one user or to a group and shows the call's progress. initView
 * reads the target from the extras that newIntent writes. A non-null user id selects a one-to-one
 * call; otherwise the group id is used and the member list is passed through
 * CommonUtils.filterSelf. Both paths look up the party asynchronously, then call JMRtcClient with
 * the audio media type. Call progress arrives as JMRtcEvent posts on the main thread, which start
 * or stop the timer and close the screen, while the buttons hang up, mute audio and switch the
 * speaker.
 */
package jiguang.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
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

public class AvSendAudioActivity extends com.raltevex.school.student.common.base.BaseActivity {
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.chronometer_time)
    Chronometer chronometerTime;
    @BindView(R.id.iv_voice_mute)
    ImageView iv_voice_mute;
    @BindView(R.id.iv_voice_outside)
    ImageView iv_voice_outside;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Call target read from the launch intent in initView; mGroupId is used only when mTargetId is
     * null.
     */
    private String mTargetAppKey;
    private String mTargetId;
    private long mGroupId;

    /**
     * The extra keys "id", "key" and "id1" must match the ones initView reads; pass a null
     * targetId to place a group call.
     */
    public static Intent newIntent(Context context, String targetId, String targetAppKey, long groupId) {
        Intent intent = new Intent(context, AvSendAudioActivity.class);
        intent.putExtra("id", targetId);
        intent.putExtra("key", targetAppKey);
        intent.putExtra("id1", groupId);
        return intent;
    }

    @Override
    protected boolean getNeedEventBus() {
        // Registers this screen with EventBus so that jMRtcEvent receives call events.
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.jg_activity_av_send_audio;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTargetId = getIntent().getStringExtra("id");
        mTargetAppKey = getIntent().getStringExtra("key");
        // Defaults to 0 when the extra is absent, and that 0 is passed as is to the group lookup.
        mGroupId = getIntent().getLongExtra("id1", 0);

        // A null user id selects the group branch.
        if (mTargetId != null) {
            JMessageClient.getUserInfo(mTargetId, mTargetAppKey, new GetUserInfoCallback() {
                @Override
                public void gotResult(int responseCode, String responseMsg, UserInfo userInfo) {
                    // A failed lookup shows a tip for the response code and closes the screen
                    // without placing any call.
                    if (responseCode != 0 || userInfo == null) {
                        CommonUtils.showTip(AvSendAudioActivity.this, responseCode);
                        finish();
                        return;
                    }
                    // Passes the user name and the "userType" entry from the user's extras map to
                    // loadPortrait.
                    GlideUtils.loadPortrait(iv_avatar, userInfo.getUserName(), userInfo.getExtras().get("userType"));
                    tv_name.setText(userInfo.getNickname());
                    List<UserInfo> userInfos = new ArrayList<>();
                    userInfos.add(userInfo);
                    // The call's status code is only passed to showTip, so the screen stays open
                    // whatever it is; it closes later through the call events or a hang-up.
                    JMRtcClient.getInstance().call(userInfos, JMSignalingMessage.MediaType.AUDIO, new BasicCallback() {
                        @Override
                        public void gotResult(int status, String desc) {
                            CommonUtils.showTip(AvSendAudioActivity.this, status);
                        }
                    });
                }
            });
        } else {
            JMessageClient.getGroupInfo(mGroupId, new GetGroupInfoCallback() {
                @Override
                public void gotResult(int responseCode, String responseMsg, GroupInfo groupInfo) {
                    if (responseCode != 0 || groupInfo == null) {
                        CommonUtils.showTip(AvSendAudioActivity.this, responseCode);
                        finish();
                        return;
                    }
                    List<UserInfo> userInfos = groupInfo.getGroupMembers();
                    // The filtered list, not the raw member list, becomes the set of callees.
                    userInfos = CommonUtils.filterSelf(userInfos);
                    JMRtcClient.getInstance().call(userInfos, JMSignalingMessage.MediaType.AUDIO, new BasicCallback() {
                        @Override
                        public void gotResult(int status, String desc) {
                            CommonUtils.showTip(AvSendAudioActivity.this, status);
                        }
                    });
                }
            });
        }

        // Sets the initial button states without querying the client: mute selected stands for
        // audio enabled, and speaker unselected stands for speakerphone off.
        iv_voice_mute.setSelected(true);
        iv_voice_outside.setSelected(false);
    }

    @OnClick({R.id.tv_hangup, R.id.iv_voice_mute, R.id.iv_voice_outside})
    public void onClickView(View view) {
        // The screen closes only inside the hang-up callback, whatever its result code.
        if (R.id.tv_hangup == view.getId()) {
            JMRtcClient.getInstance().hangup(new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    finish();
                }
            });
        } else if (R.id.iv_voice_mute == view.getId()) {
            // Selection mirrors the audio state: a selected icon is clicked to unselected and
            // disables audio, and an unselected one does the reverse.
            if (iv_voice_mute.isSelected()) {
                iv_voice_mute.setSelected(false);
                JMRtcClient.getInstance().enableAudio(false);
            } else {
                iv_voice_mute.setSelected(true);
                JMRtcClient.getInstance().enableAudio(true);
            }
        } else if (R.id.iv_voice_outside == view.getId()) {
            // Selected here means speakerphone on, so each click flips both the icon and the
            // speaker.
            if (iv_voice_outside.isSelected()) {
                iv_voice_outside.setSelected(false);
                JMRtcClient.getInstance().enableSpeakerphone(false);
            } else {
                iv_voice_outside.setSelected(true);
                JMRtcClient.getInstance().enableSpeakerphone(true);
            }
        }
    }

    /**
     * Empty body ignores the back button, so the screen closes only through a hang-up or a call
     * event.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * When shown, the timer restarts from zero because its base is set to the current elapsed
     * time, and the mute and speaker buttons appear; when hidden, the timer stops and both buttons
     * disappear. Any exception is printed, not thrown.
     */
    private void setTime(boolean isVisible) {
        try {
            chronometerTime.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {
                chronometerTime.setBase(SystemClock.elapsedRealtime());
                chronometerTime.start();
                iv_voice_mute.setVisibility(View.VISIBLE);
                iv_voice_outside.setVisibility(View.VISIBLE);
            } else {
                chronometerTime.stop();
                iv_voice_mute.setVisibility(View.GONE);
                iv_voice_outside.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jMRtcEvent(JMRtcEvent event) {

        // Event types are matched as strings, so any type not listed below is ignored.
        switch (event.type) {
            case "onCallConnected": {
                setTime(true);
                tvWait.setVisibility(View.GONE);
                break;
            }
            case "onCallDisconnected": {
                setTime(false);
                finish();
                break;
            }
            case "onCallError": {
                setTime(false);
                finish();
                break;
            }
            case "onCallMemberOffline": {
                // Hangs up and ignores the result, then closes the screen right away without
                // waiting for the callback.
                JMRtcClient.getInstance().hangup(new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {

                    }
                });
                setTime(false);
                finish();
                break;
            }
        }
    }
}
