/*
 * Wraps one private SharedPreferences file, named by DEFAULT_FILE_NAME, behind an eagerly created
 * singleton. Every getter and setter opens that file through the Context passed in, so each call
 * needs a Context. Writes use apply, which updates the in-memory values at once and saves to disk
 * in the background. The token and first-launch helpers delegate to the generic string methods
 * with fixed keys.
 */
package com.raltevex.school.student.common.data.local;

import android.content.Context;

/**
 * Describe: SharedPreferences封装
 */
public class PreferencesHelper {

    public static final String CONTACTS_WORKER_HISTORY = "contacts_worker_history";
    public static final String KEY_USER = "key_user";
    public static final String KEY_USER_CHILD = "key_user_child";
    public static final String KEY_USER_CHILD_PERMISSION = "key_user_child_permission";
    public static final String KEY_HISTORY_PHOTO = "key_history_photo";
    public static final String PUBLISH_COMMENT_IMG_LIST = "publish_comment_img_list";
    public static final String PUBLISH_COMMENT_DATA = "publish_comment_data";
    public static final String LOST_OWNER = "lost_owner";
    public static final String LOST_ARTICLE = "lost_article";
    public static final String PARENT_SCHOOL_ID = "parent_school_id";

    // 缓存bean类
    public static final String EXTRASENTITY = "ExtrasEntity";

    /**
     * PreferencesUtil DEFAULT_FILE_NAME
     */
    public static final String DEFAULT_FILE_NAME = "preferences";

    /**
     * preference key
     */
    public static final String KEY_TOKEN = "token";

    public static final String SAVE_PWD = "save_pwd";
    public static final String IS_FIRST = "is_first";

    /**
     * 序列化缓存key
     */
    // 作业
    public static final String HOMEWORK = "homework";
    // 资源
    public static final String RESOURCE = "resource";
    // 我的收藏
    public static final String MY_COLLECTION = "my_collection";
    public static final String CHILD_IDENTIFY = "child_identify";
    public static final String ACHIEVEMENT = "achievement";

    /**
     * 是否显示通知小红点
     */
    public static final String IS_SHOW_NOTICE_DOT = "is_show_notice_dot";

    /**
     * Created when the class loads, and the private constructor prevents any other instance, so
     * getInstance returns the same object every time.
     */
    private static PreferencesHelper ourInstance = new PreferencesHelper();

    public static synchronized PreferencesHelper getInstance() {
        return ourInstance;
    }

    private PreferencesHelper() {
    }

    public String getString(Context mContext, String key) {
        // A missing key returns an empty string, so an absent value and a stored empty value look
        // the same. A key that holds a non-string value throws ClassCastException.
        return mContext.getSharedPreferences(DEFAULT_FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public void setString(Context mContext, String key, String value) {
        mContext.getSharedPreferences(DEFAULT_FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void setBoolean(Context mContext, String key, boolean value) {
        mContext.getSharedPreferences(DEFAULT_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(Context mContext, String key) {
        // Returns false when the key is missing, so an unset flag reads the same as one stored as
        // false.
        return mContext.getSharedPreferences(DEFAULT_FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public void remove(Context mContext, String key) {
        // Removing a key that was never stored has no effect.
        mContext.getSharedPreferences(DEFAULT_FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public String getToken(Context mContext) {
        return getString(mContext, KEY_TOKEN);
    }

    public void setToken(Context mContext, String token) {
        setString(mContext, KEY_TOKEN, token);
    }

    public void removeToken(Context mContext) {
        remove(mContext, KEY_TOKEN);
    }

    /**
     * The first-launch flag is kept as a string, not a boolean, so it must be read with this
     * method or getString; calling getBoolean on the same key would throw ClassCastException.
     */
    public String getIsFirst(Context mContext) {
        return getString(mContext, IS_FIRST);
    }

    public void setIsFirst(Context mContext, String isFirst) {
        setString(mContext, IS_FIRST, isFirst);
    }

}
