/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * Tells the receivers that the logged-in user lost the login elsewhere. Its causes (a login on
 * another device, a password changed on the server) can't happen in this process, so the stand-in
 * itself never posts one.
 */
public class LoginStateChangeEvent {

    public enum Reason {
        user_password_change,
        user_logout
    }

    private final UserInfo myInfo;
    private final Reason reason;

    public LoginStateChangeEvent(UserInfo myInfo, Reason reason) {
        this.myInfo = myInfo;
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }

    public UserInfo getMyInfo() {
        return myInfo;
    }
}
