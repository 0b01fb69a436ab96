/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

/**
 * The IM client, answering from what this process holds (ImStore): users exist once registered,
 * login checks the name and password held, and callbacks run on the main thread.
 */
public class JMessageClient {

    private JMessageClient() {
    }

    public static void register(String userName, String password, final BasicCallback callback) {
        final int code = ImStore.register(userName, password);
        ImStore.post(() -> callback.gotResult(code, ImStore.describe(code)));
    }

    public static void login(String userName, String password, final BasicCallback callback) {
        final int code = ImStore.login(userName, password);
        ImStore.post(() -> callback.gotResult(code, ImStore.describe(code)));
    }

    public static void logout() {
        ImStore.logout();
    }

    /**
     * The logged-in user, or null.
     */
    public static UserInfo getMyInfo() {
        return ImStore.myInfo();
    }

    public static void getUserInfo(String userName, String appKey, final GetUserInfoCallback callback) {
        final UserInfo info = ImStore.user(userName, appKey);
        final int code = getMyInfo() == null ? ImStore.NOT_LOGGED_IN : info == null ? ImStore.USER_NOT_EXIST : ImStore.OK;
        ImStore.post(() -> callback.gotResult(code, ImStore.describe(code), code == ImStore.OK ? info : null));
    }

    public static void getGroupInfo(long groupID, final GetGroupInfoCallback callback) {
        final GroupInfo info = ImStore.group(groupID);
        final int code = getMyInfo() == null ? ImStore.NOT_LOGGED_IN : info == null ? ImStore.GROUP_NOT_EXIST : ImStore.OK;
        ImStore.post(() -> callback.gotResult(code, ImStore.describe(code), code == ImStore.OK ? info : null));
    }

    /**
     * Ids of the groups the logged-in user belongs to.
     */
    public static void getGroupIDList(final GetGroupIDListCallback callback) {
        final List<Long> ids = ImStore.myGroupIDs();
        final int code = ids == null ? ImStore.NOT_LOGGED_IN : ImStore.OK;
        ImStore.post(() -> callback.gotResult(code, ImStore.describe(code), ids));
    }

    /**
     * The logged-in user's conversation with the group, or null if none was created.
     */
    public static Conversation getGroupConversation(long groupID) {
        return ImStore.groupConversation(groupID, false);
    }

    /**
     * The logged-in user's conversations; null when nobody is logged in.
     */
    public static List<Conversation> getConversationList() {
        return ImStore.myConversations();
    }

    public static int getAllUnReadMsgCount() {
        return ImStore.unreadCount();
    }

    /**
     * The receiver gets the events posted on the IM's EventBus in its public onEvent(T) and
     * onEventMainThread(T) methods. Registering twice is the same as once.
     */
    public static void registerEventReceiver(Object receiver) {
        EventBus.getDefault().register(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        EventBus.getDefault().unregister(receiver);
    }

    /**
     * Sends a message made by Conversation.createSendTextMessage to the conversation's target;
     * the message's send-complete callback gets the answer on the main thread.
     */
    public static void sendMessage(Message message) {
        ImStore.send(message);
    }
}
