/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

/**
 * A message in one user's conversation (see ImStore): sent by that user, or a copy received from
 * another.
 */
public class Message {
    final Conversation conversation;
    private final MessageContent content;
    private final UserInfo fromUser;
    private final MessageDirect direct;
    private final long createTime = System.currentTimeMillis();
    MessageStatus status;
    BasicCallback sendCompleteCallback;

    Message(Conversation conversation, MessageContent content, UserInfo fromUser, MessageDirect direct, MessageStatus status) {
        this.conversation = conversation;
        this.content = content;
        this.fromUser = fromUser;
        this.direct = direct;
        this.status = status;
    }

    public MessageContent getContent() {
        return content;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    /**
     * When the message was created, in milliseconds.
     */
    public long getCreateTime() {
        return createTime;
    }

    public MessageStatus getStatus() {
        synchronized (ImStore.class) {
            return status;
        }
    }

    public ConversationType getTargetType() {
        return conversation.targetUserName == null ? ConversationType.group : ConversationType.single;
    }

    /**
     * The conversation's target: the other user's name in a single conversation, the group id
     * (as text) in a group one.
     */
    public String getTargetID() {
        return conversation.targetUserName != null ? conversation.targetUserName : String.valueOf(conversation.groupID);
    }

    /**
     * Gets the answer of JMessageClient.sendMessage, on the main thread.
     */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.sendCompleteCallback = callback;
    }
}
