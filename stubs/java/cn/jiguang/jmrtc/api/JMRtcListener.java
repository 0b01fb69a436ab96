/* Stand-in for the Jiguang RTC SDK (not served): only the members this app calls. */
package cn.jiguang.jmrtc.api;

import android.view.SurfaceView;

import cn.jpush.im.android.api.model.UserInfo;

import java.util.List;

/**
 * Receives the call events of JMRtcClient on the main thread; each method does nothing unless
 * overridden.
 */
public class JMRtcListener {

    public void onEngineInitComplete(int errCode, String errDesc) {
    }

    public void onCallOutgoing(JMRtcSession session) {
    }

    public void onCallInviteReceived(JMRtcSession session) {
    }

    public void onCallOtherUserInvited(UserInfo fromUserInfo, List<UserInfo> invitedUserInfos, JMRtcSession session) {
    }

    public void onCallConnected(JMRtcSession session, SurfaceView localSurfaceView) {
    }

    public void onCallMemberJoin(UserInfo joinedUserInfo, SurfaceView remoteSurfaceView) {
    }

    public void onPermissionNotGranted(String[] requiredPermissions) {
    }

    public void onCallMemberOffline(UserInfo leavedUserInfo, JMRtcClient.DisconnectReason reason) {
    }

    public void onCallDisconnected(JMRtcClient.DisconnectReason reason) {
    }

    public void onCallError(int errorCode, String desc) {
    }

    public void onRemoteVideoMuted(UserInfo remoteUser, boolean isMuted) {
    }
}
