package jiguang.chat.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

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
 * Incoming voice call screen, opened by MainActivity when the engine reports an invitation. Accept
 * or refuse answers it; once connected it shows the timer, mute, speaker and hang-up.
 */
public class AvReceiveAudioActivity extends com.raltevex.school.student.common.base.BaseActivity {
    private TextView tvAccept;
    private TextView tvRefuse;
    private TextView tvHangUp;
    private TextView tvWait;
    private Chronometer chronometerTime;
    private ImageView ivVoiceMute;
    private ImageView ivVoiceOutside;
    private ImageView ivAvatar;
    private TextView tvName;

    @Override
    protected int getLayoutResID() {
        return R.layout.jg_activity_av_receive_audio;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvAccept = findViewById(R.id.tv_accept);
        tvRefuse = findViewById(R.id.tv_refuse);
        tvHangUp = findViewById(R.id.tv_hangup);
        tvWait = findViewById(R.id.tv_wait);
        chronometerTime = findViewById(R.id.chronometer_time);
        ivVoiceMute = findViewById(R.id.iv_voice_mute);
        ivVoiceOutside = findViewById(R.id.iv_voice_outside);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        for (View view : new View[]{tvAccept, tvRefuse, tvHangUp, ivVoiceMute, ivVoiceOutside}) {
            view.setOnClickListener(this::onClickView);
        }
        ivVoiceMute.setSelected(true);
        ivVoiceOutside.setSelected(false);
        setTime(false);
        JMessageClient.getUserInfo(getIntent().getStringExtra("id"), getIntent().getStringExtra("key"), new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMsg, UserInfo userInfo) {
                if (responseCode != 0 || userInfo == null) {
                    return;
                }
                GlideUtils.loadPortrait(ivAvatar, userInfo.getUserName(), userInfo.getExtras().get("userType"));
                tvName.setText(userInfo.getNickname());
            }
        });
    }

    private void onClickView(View view) {
        if (view == tvAccept) {
            JMRtcClient.getInstance().accept(new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    if (status != 0) {
                        ToastUtils.showToast(AvReceiveAudioActivity.this, "接听失败：" + desc);
                        finish();
                    }
                }
            });
        } else if (view == tvRefuse || view == tvHangUp) {
            BasicCallback close = new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    finish();
                }
            };
            if (view == tvRefuse) {
                JMRtcClient.getInstance().refuse(close);
            } else {
                JMRtcClient.getInstance().hangup(close);
            }
        } else if (view == ivVoiceMute) {
            ivVoiceMute.setSelected(!ivVoiceMute.isSelected());
            JMRtcClient.getInstance().enableAudio(ivVoiceMute.isSelected());
        } else if (view == ivVoiceOutside) {
            ivVoiceOutside.setSelected(!ivVoiceOutside.isSelected());
            JMRtcClient.getInstance().enableSpeakerphone(ivVoiceOutside.isSelected());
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
            chronometerTime.setBase(SystemClock.elapsedRealtime());
            chronometerTime.start();
        } else {
            chronometerTime.stop();
        }
        int callControls = connected ? View.VISIBLE : View.GONE;
        int ringControls = connected ? View.GONE : View.VISIBLE;
        ivVoiceMute.setVisibility(callControls);
        ivVoiceOutside.setVisibility(callControls);
        tvHangUp.setVisibility(callControls);
        tvAccept.setVisibility(ringControls);
        tvRefuse.setVisibility(ringControls);
        tvWait.setVisibility(ringControls);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jMRtcEvent(JMRtcEvent event) {
        switch (event.type) {
            case "onCallConnected":
                setTime(true);
                break;
            case "onCallMemberOffline":
            case "onCallDisconnected":
            case "onCallError":
                setTime(false);
                finish();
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
