/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A user registered in this process (see ImStore). Nothing the app calls sets a nickname, extras or
 * an avatar, so they stay empty.
 */
public class UserInfo {
    private final long userID;
    private final String userName;
    private final String appKey;
    private final Map<String, String> extras = new HashMap<>();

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
        return "";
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
