/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.model;

/**
 * A group conversation of the logged-in user, kept in this process (see ImStore).
 */
public class Conversation {
    final String ownerName;
    final long groupID;
    /** Messages received and not yet read; no member the app calls receives any. */
    int unReadMsgCnt;
    /** When the conversation was created: no member the app calls adds messages to it. */
    private final long lastMsgDate = System.currentTimeMillis();

    Conversation(String ownerName, long groupID) {
        this.ownerName = ownerName;
        this.groupID = groupID;
    }

    /**
     * The group's name.
     */
    public String getTitle() {
        GroupInfo group = ImStore.group(groupID);
        return group == null ? "" : group.getGroupName();
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    /**
     * Time of the latest message, in milliseconds; the creation time while it has none.
     */
    public long getLastMsgDate() {
        return lastMsgDate;
    }

    /**
     * Returns the logged-in user's conversation with the group, creating it if needed; null when
     * nobody is logged in or the group is not held here.
     */
    public static Conversation createGroupConversation(long groupID) {
        return ImStore.groupConversation(groupID, true);
    }
}
