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

    Conversation(String ownerName, long groupID) {
        this.ownerName = ownerName;
        this.groupID = groupID;
    }

    /**
     * Returns the logged-in user's conversation with the group, creating it if needed; null when
     * nobody is logged in or the group is not held here.
     */
    public static Conversation createGroupConversation(long groupID) {
        return ImStore.groupConversation(groupID, true);
    }
}
