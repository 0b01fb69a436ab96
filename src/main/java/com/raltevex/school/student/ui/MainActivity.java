package com.raltevex.school.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMRtcListener;
import cn.jiguang.jmrtc.api.JMRtcSession;
import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.data.entity.event.BindEvent;
import com.raltevex.school.student.common.data.entity.event.LogoutEvent;
import com.raltevex.school.student.common.data.entity.event.MainChangeTabEvent;
import com.raltevex.school.student.common.data.entity.event.RefreashMsgEvent;
import com.raltevex.school.student.common.data.entity.event.RefreashMsgNumEvent;
import com.raltevex.school.student.common.data.local.Constant;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.MessageDialog;
import com.raltevex.school.student.homework.data.entity.event.RefreshHomeEvent;
import com.raltevex.school.student.ui.page.home.HomeFragment;
import com.raltevex.school.student.ui.page.login.LoginActivity;
import com.raltevex.school.student.ui.page.use.UseFragment;
import com.raltevex.school.student.ui.widget.MyFragmentTabHost;
import com.raltevex.school.student.update.BaseUpdateActivity;
import com.raltevex.school.student.user.data.entity.event.UseEvent;
import com.raltevex.school.student.user.ui.page.MineFragment;

import java.util.List;

import jiguang.chat.activity.AvReceiveAudioActivity;
import jiguang.chat.activity.AvReceiveVideoActivity;
import jiguang.chat.activity.AvVideoBiz;
import jiguang.chat.activity.fragment.ConversationTabFragment;
import jiguang.chat.database.JMRtcEvent;
import jiguang.chat.receiver.JPushManager;
import jiguang.chat.utils.AndroidUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through the ARouter path "/app/MainActivity"; the optional "type" int extra picks the tab
 * shown first.
 */
@Route(path = "/app/MainActivity")
public class MainActivity extends BaseUpdateActivity {

    private static final String TAG = "MainActivity";

    /**
     * Tab index to open at start, filled from the "type" extra; 0, negative or absent leaves the
     * default tab.
     */
    @Autowired(name = "type")
    int type;

    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(android.R.id.tabhost)
    MyFragmentTabHost mTabHost;
    private View newMsgNumView;  // 消息未读数view

    /**
     * The current call session. It is set on outgoing, invite, other-user-invited and connected
     * callbacks and cleared to null on disconnect or error; join and offline events post whatever
     * session is held.
     */
    private JMRtcSession rtcSession;

    /**
     * Passed to initEngine in initView. Most callbacks log and then post a JMRtcEvent whose first
     * argument is the callback's own name.
     */
    private JMRtcListener rtcListener = new JMRtcListener() {
        @Override
        public void onEngineInitComplete(int errCode, String errDesc) {
            super.onEngineInitComplete(errCode, errDesc);
            Log.e(TAG, "音视频引擎初始化完成。 errCode = " + errCode + " err Desc = " + errDesc);
            EventBus.getDefault().post(new JMRtcEvent("onEngineInitComplete", null));
        }

        @Override
        public void onCallOutgoing(final JMRtcSession session) {
            super.onCallOutgoing(session);
            Log.d(TAG, "onCallOutgoing invoked!. session = " + session);
            rtcSession = session;
            EventBus.getDefault().post(new JMRtcEvent("onCallOutgoing", rtcSession));
        }

        @Override
        public void onCallInviteReceived(final JMRtcSession session) {
            super.onCallInviteReceived(session);
            Log.d(TAG, "onCallInviteReceived invoked!. session = " + session);
            rtcSession = session;
            // Opens the audio or video receive screen by media type. Any other media type opens
            // nothing, and no event is posted for an invite.
            JMSignalingMessage.MediaType mediaType = rtcSession.getMediaType();
            if (JMSignalingMessage.MediaType.AUDIO == mediaType) {
                Intent intent = new Intent(MainActivity.this, AvReceiveAudioActivity.class);
                startWithInviter(session, intent);
            } else if (JMSignalingMessage.MediaType.VIDEO == mediaType) {
                Intent intent = new Intent(MainActivity.this, AvReceiveVideoActivity.class);
                startWithInviter(session, intent);
            }
        }

        @Override
        public void onCallOtherUserInvited(final UserInfo fromUser, final List<UserInfo> invitedUsers,
                                           final JMRtcSession session) {
            super.onCallOtherUserInvited(fromUser, invitedUsers, session);
            Log.d(TAG, "onCallOtherUserInvited invoked!. session = " + session + " from user = " + fromUser + " invited " +
                    "user = " + invitedUsers);
            rtcSession = session;
            EventBus.getDefault().post(new JMRtcEvent("onCallOtherUserInvited", rtcSession));
        }

        @Override
        public void onCallConnected(final JMRtcSession session, final SurfaceView localSerfaceView) {
            super.onCallConnected(session, localSerfaceView);
            Log.d(TAG, "onCallConnected invoked!. session = " + session + " localSerfaceView = " + localSerfaceView);
            rtcSession = session;
            // The local surface reaches AvVideoBiz before the event is posted, so subscribers see
            // it already handed over.
            AvVideoBiz.getInstance().onCallConnected(localSerfaceView);
            EventBus.getDefault().post(new JMRtcEvent("onCallConnected", rtcSession));
        }

        @Override
        public void onCallMemberJoin(final UserInfo userInfo, final SurfaceView remoteSerfaceView) {
            super.onCallMemberJoin(userInfo, remoteSerfaceView);
            Log.d(TAG, "onCallMemberJoin invoked!. joined user  = " + userInfo + " remoteSerfaceView = " + remoteSerfaceView);
            AvVideoBiz.getInstance().onCallMemberJoin(userInfo, remoteSerfaceView);
            EventBus.getDefault().post(new JMRtcEvent("onCallMemberJoin", rtcSession));
        }

        @Override
        public void onPermissionNotGranted(String[] permissions) {
            // The permissions are requested from this activity. Any exception is printed and
            // dropped, so it never propagates out of the callback.
            Log.d(TAG, "[onPermissionNotGranted] permission = " + permissions.length);
            try {
                AndroidUtils.requestPermission(MainActivity.this, permissions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCallMemberOffline(final UserInfo userInfo, final JMRtcClient.DisconnectReason disconnectReason) {
            super.onCallMemberOffline(userInfo, disconnectReason);
            Log.d(TAG, "onCallMemberOffline invoked!. leave user = " + userInfo + " reason = " + disconnectReason);
            AvVideoBiz.getInstance().onCallMemberOffline(userInfo);
            EventBus.getDefault().post(new JMRtcEvent("onCallMemberOffline", rtcSession));
        }

        @Override
        public void onCallDisconnected(final JMRtcClient.DisconnectReason disconnectReason) {
            super.onCallDisconnected(disconnectReason);
            Log.d(TAG, "onCallDisconnected invoked!. reason = " + disconnectReason);
            // Cleared first, so the posted event always carries a null session.
            rtcSession = null;
            EventBus.getDefault().post(new JMRtcEvent("onCallDisconnected", rtcSession));
        }


        @Override
        public void onCallError(final int errCode, final String desc) {
            super.onCallError(errCode, desc);
            Log.d(TAG, "onCallError invoked!. errCode = " + errCode + " desc = " + desc);
            rtcSession = null;
            EventBus.getDefault().post(new JMRtcEvent("onCallError", null));
        }

        @Override
        public void onRemoteVideoMuted(final UserInfo userInfo, final boolean isMuted) {
            super.onRemoteVideoMuted(userInfo, isMuted);
            Log.d(TAG, "onRemoteVideoMuted invoked!. remote user = " + userInfo + " isMuted = " + isMuted);
            AvVideoBiz.getInstance().onRemoteVideoMuted(userInfo, isMuted);
            EventBus.getDefault().post(new JMRtcEvent("onRemoteVideoMuted", null));
        }

    };

    private void startWithInviter(JMRtcSession session, Intent intent) {
        session.getInviterUserInfo(new RequestCallback<UserInfo>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo inviter) {
                if (responseCode != 0 || inviter == null) {
                    Log.d(TAG, "getInviterUserInfo failed. code = " + responseCode + " msg = " + responseMessage);
                    return;
                }
                startActivity(intent.putExtra("id", inviter.getUserName()).putExtra("key", inviter.getAppKey()));
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Init with this listener, then reinit. The engine is released in onDestroy, so each
        // instance pairs one init with one release.
        JMRtcClient.getInstance().initEngine(rtcListener);
        JMRtcClient.getInstance().reinitEngine();

        initTabs();

        // Indexes follow the order in initTabs: 0 home, 1 conversation, 2 use, 3 mine. For
        // example, type = 1 opens the conversation tab.
        if (type > 0) {
            switchTab(type);
        }
        // 设置未读消息数量
        if (newMsgNumView != null) {
            // newMsgNumView is only set inside initTabs, so this must run after it. It replaces
            // the always-visible start state with the real unread count.
            newMsgNumView.setVisibility(JMessageClient.getAllUnReadMsgCount() > 0 ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    private void initTabs() {
        // setup must come before addTab. The order of the tabs added below defines the indexes
        // used by switchTab and MainChangeTabEvent.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // Each tab's tag is its label string. handleTabChanged compares tags against the same
        // strings.
        mTabHost.addTab(
                mTabHost.newTabSpec(getString(R.string.tab_1)).setIndicator(createTabView(R.string.tab_1, R.drawable.ic_menu_1)),
                HomeFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(getString(R.string.tab_6)).setIndicator(createTabView(R.string.tab_6, R.drawable.ic_menu_2)),
                ConversationTabFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(getString(R.string.tab_3)).setIndicator(createTabView(R.string.tab_3, R.drawable.ic_menu_3)),
                UseFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(getString(R.string.tab_5)).setIndicator(createTabView(R.string.tab_5, R.drawable.ic_menu_5)),
                MineFragment.class, null);

        mTabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);

        mTabHost.setOnTabChangedListener(tabId -> this.handleTabChanged(tabId));
    }

    private void handleTabChanged(String tabId) {
        // Selecting the tab_5 (mine) tab posts no event.
        if (tabId.equals(getString(R.string.tab_1))) {
            EventBus.getDefault().post(new RefreshHomeEvent());
        }

        if (tabId.equals(getString(R.string.tab_3))) {
            EventBus.getDefault().post(new UseEvent());
        }

        if (tabId.equals(getString(R.string.tab_6))) {
            EventBus.getDefault().post(new RefreashMsgNumEvent());
        }

    }

    private View createTabView(int tabNameRes, int iconRes) {
        View rootView = getLayoutInflater().inflate(R.layout.item_bottom_tab, null);
        TextView tv_tab_name = (TextView) rootView.findViewById(R.id.tv_tab_name);
        tv_tab_name.setText(tabNameRes);
        ImageView iv_icon = (ImageView) rootView.findViewById(R.id.iv_icon);
        iv_icon.setImageResource(iconRes);

        // The icon resource marks the conversation tab, which is the only tab given the unread
        // badge. The badge starts visible until initView or a RefreashMsgEvent sets it from the
        // count.
        if (R.drawable.ic_menu_2 == iconRes) {
            newMsgNumView = rootView.findViewById(R.id.new_msg_number);  // 消息未读view
            newMsgNumView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    /*
     * 改变tab项
     */
    public void switchTab(int index) {
        mTabHost.setCurrentTab(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(LogoutEvent event) {
        logout(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainChangeTabEvent(MainChangeTabEvent event) {
        switchTab(event.index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreashMsgEvent(RefreashMsgEvent event) {
        // This is null only if no tab used ic_menu_2.
        if (newMsgNumView != null) {
            newMsgNumView.setVisibility(JMessageClient.getAllUnReadMsgCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 绑定、取消绑定极光推送
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainBindEvent(BindEvent event) {
        // 绑定
        if (event.getType() == Constant.TYPE_ONE) {
            // TYPE_ONE binds using school, id, class and enrol year. Any other type unbinds using
            // only school and id.
            JPushManager.getInstance().bind(this, event.getSchoolId(), event.getId(), event
                    .getClassesId(), event.getEnrollYear());
        } else {
            JPushManager.getInstance().unBind(this, event.getSchoolId(), event.getId());
        }
    }

    /**
     * 退出登录
     */
    private void logout(Activity destActivity) {
        // With no stored parent, logout does nothing: it clears nothing and stays on this screen.
        ParentEntity parentEntity = UserManager.getInstance().getParentEntity(destActivity);
        if (parentEntity == null) {
            return;
        }
        // Unbinding uses the parent's ids, so it must run before the parent entity is removed.
        JPushManager.getInstance().unBind(destActivity, parentEntity.getSchoolId(), parentEntity.getId());
        UserManager.getInstance().removeParentEntity(destActivity);
        UserManager.getInstance().removeChildEntity(destActivity);
        PreferencesHelper.getInstance().removeToken(destActivity);
        Intent intent = new Intent(destActivity, LoginActivity.class);
        destActivity.startActivity(intent);
        destActivity.finish();
    }


    /*** 生命周期 **/
    @Override
    protected void onPause() {
        // JCore is notified before super in onPause and also before super in onResume.
        JCoreInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        JCoreInterface.onResume(this);
        // 聊天列表排序
        if (UserManager.getInstance().getChildEntity(this).isRegisterIm()) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (!CommonUtils2.isCollectionEmpty(fragments)) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof ConversationTabFragment) {
                        ((ConversationTabFragment) fragment).sortConvList();
                    }
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. Cancel leaves the screen as it is.
        new MessageDialog(this)
                .build()
                .setTitle("是否确认退出示例学堂")
                .setMessage("退出后不会删除任何历史数据")
                .setCancel(getString(R.string.cancel), null)
                .setConfirm(getString(R.string.confirm), (view)->confirmExit(view))
                .show();
    }

    private void confirmExit(View view) {
        setResult(RESULT_OK);
        // This calls the superclass method directly, bypassing the override above, so the dialog
        // is not shown again.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the engine set up in initView.
        super.onDestroy();
        //释放资源
        JMRtcClient.getInstance().releaseEngine();
    }

    @Override
    protected boolean isHideStateBar() {
        return true;
    }


}
