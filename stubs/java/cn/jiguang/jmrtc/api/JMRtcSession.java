/* Stand-in for the Jiguang RTC SDK (not served): only the members this app calls. */
package cn.jiguang.jmrtc.api;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A call through JMRtcClient: its media type, the caller and the users invited.
 */
public class JMRtcSession {
    private final JMSignalingMessage.MediaType mediaType;
    final UserInfo inviter;
    final List<UserInfo> invitedUsers;
    boolean audioEnabled = true;
    boolean frontCamera = true;
    /** A call that came in and rings until it is accepted or refused. */
    boolean incoming;

    JMRtcSession(JMSignalingMessage.MediaType mediaType, UserInfo inviter, List<UserInfo> invitedUsers) {
        this.mediaType = mediaType;
        this.inviter = inviter;
        this.invitedUsers = new ArrayList<>(invitedUsers);
    }

    public JMSignalingMessage.MediaType getMediaType() {
        return mediaType;
    }

    /** The user who placed the call, answered on the main thread. */
    public void getInviterUserInfo(final RequestCallback<UserInfo> callback) {
        ImStore.post(() -> callback.gotResult(ImStore.OK, ImStore.describe(ImStore.OK), inviter));
    }

    @Override
    public String toString() {
        return "JMRtcSession{" + mediaType + ", inviter=" + inviter + ", invited=" + invitedUsers + "}";
    }
}
