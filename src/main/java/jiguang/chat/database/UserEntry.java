package jiguang.chat.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltevex.school.student.common.base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * An IM user that has logged in on this device, kept by user name and app key in the "jchat_users"
 * preferences.
 */
public class UserEntry {
    private static final String PREFS = "jchat_users";
    private static final String KEY_USERS = "users";

    public final String username;
    public final String appKey;

    public UserEntry(String username, String appKey) {
        this.username = username;
        this.appKey = appKey;
    }

    /**
     * The saved user with this name and app key, or null.
     */
    public static UserEntry getUser(String username, String appKey) {
        return prefs().getStringSet(KEY_USERS, new HashSet<>()).contains(key(username, appKey))
                ? new UserEntry(username, appKey) : null;
    }

    public void save() {
        Set<String> users = new HashSet<>(prefs().getStringSet(KEY_USERS, new HashSet<>()));
        users.add(key(username, appKey));
        prefs().edit().putStringSet(KEY_USERS, users).apply();
    }

    private static String key(String username, String appKey) {
        return username + "@" + appKey;
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
