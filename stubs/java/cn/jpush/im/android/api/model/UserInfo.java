/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A user held in this process (see ImStore). The accounts the school registered carry a nickname
 * and extras; nothing the app calls sets them or an avatar.
 */
public class UserInfo {
    private final long userID;
    private final String userName;
    private final String appKey;
    private final Map<String, String> extras = new HashMap<>();
    String nickname = "";

    UserInfo(long userID, String userName, String appKey) {
        this.userID = userID;
        this.userName = userName;
        this.appKey = appKey;
    }

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * Null: no avatar is ever uploaded in this process.
     */
    public File getAvatarFile() {
        return null;
    }

    @Override
    public String toString() {
        return "UserInfo{" + userName + "}";
    }
}
