/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/**
 * Posted to the registered receivers when a message reaches the logged-in user.
 */
public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
