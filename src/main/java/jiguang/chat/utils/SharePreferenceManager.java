package jiguang.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltevex.school.student.common.base.BaseApplication;

/**
 * What the IM module keeps of the logged-in IM user: the password it logged in with and the path
 * of its avatar, in the "jchat_config" preferences.
 */
public class SharePreferenceManager {
    private static final String PREFS = "jchat_config";
    private static final String KEY_CACHED_PSW = "cached_psw";
    private static final String KEY_CACHED_AVATAR_PATH = "cached_avatar_path";

    private SharePreferenceManager() {
    }

    public static void setCachedPsw(String psw) {
        prefs().edit().putString(KEY_CACHED_PSW, psw).apply();
    }

    public static void setCachedAvatarPath(String path) {
        prefs().edit().putString(KEY_CACHED_AVATAR_PATH, path).apply();
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
