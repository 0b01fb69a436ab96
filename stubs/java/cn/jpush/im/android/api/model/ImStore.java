/*
 * Not a class of the Jiguang IM SDK: the in-process store behind its stand-in (the IM is a cloud
 * service that can't be reached here). It holds the registered users, the groups, the
 * conversations with their messages and the logged-in user for as long as the process lives. It
 * starts with the IM accounts the school's backend registered in the cloud and the groups it made
 * there (im-accounts.json beside this class: user name, password, nickname and extras of each;
 * group id, name and member user names of each).
 */
package cn.jpush.im.android.api.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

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
     * Registers the accounts of im-accounts.json and makes its groups, as the school's backend did
     * in the cloud.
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
            JSONObject cloud = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            JSONArray accounts = cloud.getJSONArray("users");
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
            JSONArray groupList = cloud.optJSONArray("groups");
            for (int i = 0; groupList != null && i < groupList.length(); i++) {
                JSONObject group = groupList.getJSONObject(i);
                List<String> members = new ArrayList<>();
                for (int j = 0; j < group.getJSONArray("members").length(); j++) {
                    members.add(group.getJSONArray("members").getString(j));
                }
                groups.put(group.getLong("groupID"), new GroupInfo(group.getLong("groupID"), group.getString("groupName"), members));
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
            case NOT_GROUP_MEMBER:
                return "not a member of the group";
            case MESSAGE_ALREADY_SENT:
                return "message already sent";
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
            if (conversation.targetUserName == null && conversation.groupID == groupID
                    && conversation.ownerName.equals(myInfo.getUserName())) {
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

    // ---- groups and messages -------------------------------------------------------------------

    public static final int NOT_GROUP_MEMBER = 898007;
    public static final int MESSAGE_ALREADY_SENT = 871310;

    private static long lastGroupID = 10000;

    /**
     * Not an SDK call: a group made on the IM cloud (by the school's system, not by this app),
     * with its members by user name. Returns its id.
     */
    public static synchronized long createGroup(String groupName, List<String> memberNames) {
        long groupID = ++lastGroupID;
        groups.put(groupID, new GroupInfo(groupID, groupName, memberNames));
        return groupID;
    }

    /**
     * The logged-in user's conversation with the user, created if needed; null when nobody is
     * logged in or the user is not held here.
     */
    static synchronized Conversation singleConversation(String userName, String appKey) {
        if (myInfo == null || user(userName, appKey) == null) {
            return null;
        }
        return conversationOf(myInfo.getUserName(), userName, 0);
    }

    private static Conversation conversationOf(String ownerName, String targetUserName, long groupID) {
        for (Conversation conversation : conversations) {
            if (conversation.ownerName.equals(ownerName) && (targetUserName != null
                    ? targetUserName.equals(conversation.targetUserName)
                    : conversation.targetUserName == null && conversation.groupID == groupID)) {
                return conversation;
            }
        }
        Conversation conversation = targetUserName != null
                ? new Conversation(ownerName, targetUserName) : new Conversation(ownerName, groupID);
        conversations.add(conversation);
        return conversation;
    }

    static synchronized Message createSendMessage(Conversation conversation, MessageContent content) {
        Message message = new Message(conversation, content, users.get(conversation.ownerName),
                MessageDirect.send, MessageStatus.created);
        conversation.messages.add(message);
        return message;
    }

    /**
     * Sends a message the logged-in user created; its callback gets the answer on the main
     * thread. Returns the response code.
     */
    public static int send(Message message) {
        final int code;
        synchronized (ImStore.class) {
            code = myInfo == null || !myInfo.getUserName().equals(message.conversation.ownerName)
                    ? NOT_LOGGED_IN : deliver(message);
        }
        final BasicCallback callback = message.sendCompleteCallback;
        if (callback != null) {
            post(() -> callback.gotResult(code, describe(code)));
        }
        return code;
    }

    /**
     * Not an SDK call: a text that another held user sends from their own device, to a user or,
     * when toUserName is null, to a group. It reaches its receivers as the messages of
     * JMessageClient.sendMessage do. Returns the response code that device would get.
     */
    public static synchronized int sendText(String fromUserName, String toUserName, long groupID, String text) {
        if (!users.containsKey(fromUserName)) {
            return USER_NOT_EXIST;
        }
        Conversation conversation = conversationOf(fromUserName, toUserName, toUserName == null ? groupID : 0);
        return deliver(createSendMessage(conversation, new TextContent(text)));
    }

    /**
     * Hands a new message to its receivers, the target user or the group's other members: each
     * gets a copy in its own conversation, unread; the logged-in one gets a MessageEvent.
     */
    private static int deliver(Message message) {
        Conversation from = message.conversation;
        List<String> receivers = new ArrayList<>();
        int code = OK;
        if (message.status != MessageStatus.created) {
            return MESSAGE_ALREADY_SENT;
        } else if (from.targetUserName != null) {
            receivers.add(from.targetUserName);
            code = users.containsKey(from.targetUserName) ? OK : USER_NOT_EXIST;
        } else if (!groups.containsKey(from.groupID)) {
            code = GROUP_NOT_EXIST;
        } else if (!groups.get(from.groupID).hasMember(from.ownerName)) {
            code = NOT_GROUP_MEMBER;
        } else {
            for (UserInfo member : groups.get(from.groupID).getGroupMembers()) {
                if (!member.getUserName().equals(from.ownerName)) {
                    receivers.add(member.getUserName());
                }
            }
        }
        message.status = code == OK ? MessageStatus.send_success : MessageStatus.send_fail;
        if (code != OK) {
            return code;
        }
        for (String receiver : receivers) {
            Conversation to = conversationOf(receiver, from.targetUserName == null ? null : from.ownerName, from.groupID);
            Message copy = new Message(to, message.getContent(), message.getFromUser(),
                    MessageDirect.receive, MessageStatus.receive_success);
            to.messages.add(copy);
            to.unReadMsgCnt++;
            if (myInfo != null && myInfo.getUserName().equals(receiver)) {
                EventBus.getDefault().post(new MessageEvent(copy));
            }
        }
        return OK;
    }
}
