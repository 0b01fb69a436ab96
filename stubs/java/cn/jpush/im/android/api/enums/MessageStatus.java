/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.enums;

/**
 * A sent message is created, then send_success or send_fail; a received one is receive_success.
 */
public enum MessageStatus {
    created,
    send_success,
    send_fail,
    receive_success
}
