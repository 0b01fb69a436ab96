/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation of a user held in this process (see ImStore): with a group, or (targetUserName
 * set) with one other user, and its messages.
 */
public class Conversation {
    final String ownerName;
    final long groupID;
    /** Messages received and not yet read. */
    int unReadMsgCnt;
    /** When the conversation was created. */
    private final long createDate = System.currentTimeMillis();

    Conversation(String ownerName, long groupID) {
        this.ownerName = ownerName;
        this.groupID = groupID;
    }

    /**
     * The group's name, or the other user's nickname (user name when it has none).
     */
    public String getTitle() {
        if (targetUserName != null) {
            UserInfo user = ImStore.user(targetUserName, null);
            return user == null || user.getNickname() == null || user.getNickname().isEmpty() ? targetUserName : user.getNickname();
        }
        GroupInfo group = ImStore.group(groupID);
        return group == null ? "" : group.getGroupName();
    }

    public ConversationType getType() {
        return targetUserName != null ? ConversationType.single : ConversationType.group;
    }

    /** The other user's name, or the group's id. */
    public String getTargetId() {
        return targetUserName != null ? targetUserName : String.valueOf(groupID);
    }

    public String getTargetAppKey() {
        UserInfo user = targetUserName == null ? null : ImStore.user(targetUserName, null);
        return user == null ? null : user.getAppKey();
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    /**
     * Time of the latest message, in milliseconds; the creation time while it has none.
     */
    public long getLastMsgDate() {
        synchronized (ImStore.class) {
            return messages.isEmpty() ? createDate : messages.get(messages.size() - 1).getCreateTime();
        }
    }

    /**
     * Returns the logged-in user's conversation with the group, creating it if needed; null when
     * nobody is logged in or the group is not held here.
     */
    public static Conversation createGroupConversation(long groupID) {
        return ImStore.groupConversation(groupID, true);
    }

    /** The other user of a single conversation; null in a group conversation. */
    String targetUserName;
    /** The messages, oldest first. */
    final List<Message> messages = new ArrayList<>();

    Conversation(String ownerName, String targetUserName) {
        this(ownerName, 0L);
        this.targetUserName = targetUserName;
    }

    /**
     * Returns the logged-in user's conversation with the user, creating it if needed; null when
     * nobody is logged in or the user is not held here.
     */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return ImStore.singleConversation(userName, appKey);
    }

    /**
     * A text message of the logged-in user to this conversation, added to it unsent; it goes out
     * with JMessageClient.sendMessage.
     */
    public Message createSendTextMessage(String text) {
        return ImStore.createSendMessage(this, new TextContent(text));
    }

    /**
     * Up to limit messages before the offset newest ones, oldest first.
     */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        synchronized (ImStore.class) {
            int end = Math.max(messages.size() - offset, 0);
            return new ArrayList<>(messages.subList(Math.max(end - limit, 0), end));
        }
    }

    public void resetUnreadCount() {
        synchronized (ImStore.class) {
            unReadMsgCnt = 0;
        }
    }
}
