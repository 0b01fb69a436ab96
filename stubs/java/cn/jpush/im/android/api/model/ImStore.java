/*
 * Not a class of the Jiguang IM SDK: the in-process store behind its stand-in (the IM is a cloud
 * service that can't be reached here). It holds the registered users, the groups, the
 * conversations and the logged-in user for as long as the process lives. It starts with the IM
 * accounts the school's backend registered in the cloud (im-accounts.json beside this class: user
 * name, password, nickname and extras of each).
 */
package cn.jpush.im.android.api.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImStore {
    public static final int OK = 0;
    public static final int NOT_LOGGED_IN = 871300;
    public static final int INVALID_USERNAME = 871303;
    public static final int INVALID_PASSWORD = 871304;
    public static final int LOGIN_USER_NOT_EXIST = 801003;
    public static final int LOGIN_WRONG_PASSWORD = 801004;
    public static final int USER_EXISTS = 898001;
    public static final int USER_NOT_EXIST = 898002;
    public static final int GROUP_NOT_EXIST = 898006;
    public static final int NO_AVATAR = 898010;

    private static final Map<String, UserInfo> users = new LinkedHashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<Long, GroupInfo> groups = new LinkedHashMap<>();
    private static final List<Conversation> conversations = new ArrayList<>();
    private static UserInfo myInfo;
    private static long lastUserID;
    private static Handler mainHandler;

    static {
        loadAccounts();
    }

    private ImStore() {
    }

    /**
     * Registers the accounts of im-accounts.json, as the school's backend did in the cloud.
     */
    private static void loadAccounts() {
        try (InputStream in = ImStore.class.getResourceAsStream("im-accounts.json")) {
            if (in == null) {
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray accounts = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("users");
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject account = accounts.getJSONObject(i);
                String userName = account.getString("userName");
                register(userName, account.getString("password"));
                UserInfo user = users.get(userName);
                user.nickname = account.optString("nickname");
                JSONObject extras = account.optJSONObject("extras");
                for (Iterator<String> keys = extras == null ? null : extras.keys(); keys != null && keys.hasNext(); ) {
                    String key = keys.next();
                    user.getExtras().put(key, extras.getString(key));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("im-accounts.json can't be read", e);
        }
    }

    public static String describe(int code) {
        switch (code) {
            case OK:
                return "Success";
            case NOT_LOGGED_IN:
                return "user not logged in";
            case INVALID_USERNAME:
                return "invalid username";
            case INVALID_PASSWORD:
                return "invalid password";
            case LOGIN_USER_NOT_EXIST:
            case USER_NOT_EXIST:
                return "user not exist";
            case LOGIN_WRONG_PASSWORD:
                return "wrong password";
            case USER_EXISTS:
                return "user exist";
            case GROUP_NOT_EXIST:
                return "group not exist";
            case NO_AVATAR:
                return "no avatar";
            default:
                return "error " + code;
        }
    }

    /**
     * Runs an answer on the main thread after the current task, as the SDK answers its callbacks.
     */
    public static void post(Runnable answer) {
        synchronized (ImStore.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(answer);
    }

    public static synchronized int register(String userName, String password) {
        if (TextUtils.isEmpty(userName)) {
            return INVALID_USERNAME;
        }
        if (TextUtils.isEmpty(password)) {
            return INVALID_PASSWORD;
        }
        if (users.containsKey(userName)) {
            return USER_EXISTS;
        }
        users.put(userName, new UserInfo(++lastUserID, userName, appKey()));
        passwords.put(userName, password);
        return OK;
    }

    public static synchronized int login(String userName, String password) {
        if (TextUtils.isEmpty(userName)) {
            return INVALID_USERNAME;
        }
        if (TextUtils.isEmpty(password)) {
            return INVALID_PASSWORD;
        }
        if (!users.containsKey(userName)) {
            return LOGIN_USER_NOT_EXIST;
        }
        if (!passwords.get(userName).equals(password)) {
            return LOGIN_WRONG_PASSWORD;
        }
        myInfo = users.get(userName);
        return OK;
    }

    public static synchronized void logout() {
        myInfo = null;
    }

    public static synchronized UserInfo myInfo() {
        return myInfo;
    }

    /**
     * The user with this name, or null. An app key other than this app's names a user of another
     * app, and none of those is held here.
     */
    public static synchronized UserInfo user(String userName, String appKey) {
        UserInfo user = users.get(userName);
        if (user == null || TextUtils.isEmpty(appKey) || appKey.equals(user.getAppKey())) {
            return user;
        }
        return null;
    }

    static synchronized List<UserInfo> users(List<String> userNames) {
        List<UserInfo> list = new ArrayList<>();
        for (String userName : userNames) {
            if (users.containsKey(userName)) {
                list.add(users.get(userName));
            }
        }
        return list;
    }

    public static synchronized GroupInfo group(long groupID) {
        return groups.get(groupID);
    }

    /**
     * Ids of the groups the logged-in user belongs to; null when nobody is logged in.
     */
    public static synchronized List<Long> myGroupIDs() {
        if (myInfo == null) {
            return null;
        }
        List<Long> ids = new ArrayList<>();
        for (GroupInfo group : groups.values()) {
            if (group.hasMember(myInfo.getUserName())) {
                ids.add(group.getGroupID());
            }
        }
        return ids;
    }

    public static synchronized Conversation groupConversation(long groupID, boolean create) {
        if (myInfo == null) {
            return null;
        }
        for (Conversation conversation : conversations) {
            if (conversation.groupID == groupID && conversation.ownerName.equals(myInfo.getUserName())) {
                return conversation;
            }
        }
        if (!create || !groups.containsKey(groupID)) {
            return null;
        }
        Conversation conversation = new Conversation(myInfo.getUserName(), groupID);
        conversations.add(conversation);
        return conversation;
    }

    /**
     * The logged-in user's conversations, oldest first; null when nobody is logged in.
     */
    public static synchronized List<Conversation> myConversations() {
        if (myInfo == null) {
            return null;
        }
        List<Conversation> mine = new ArrayList<>();
        for (Conversation conversation : conversations) {
            if (conversation.ownerName.equals(myInfo.getUserName())) {
                mine.add(conversation);
            }
        }
        return mine;
    }

    /**
     * Unread messages over the logged-in user's conversations; 0 when nobody is logged in.
     */
    public static synchronized int unreadCount() {
        int count = 0;
        for (Conversation conversation : conversations) {
            if (myInfo != null && conversation.ownerName.equals(myInfo.getUserName())) {
                count += conversation.unReadMsgCnt;
            }
        }
        return count;
    }

    /**
     * This app's key, read as the SDK reads it: the JPUSH_APPKEY meta-data of the manifest.
     */
    private static String appKey() {
        Context context = JMRTCInternalUse.getApplicationContext();
        if (context == null) {
            return null;
        }
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object appKey = metaData == null ? null : metaData.get("JPUSH_APPKEY");
            return appKey == null ? null : String.valueOf(appKey);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
