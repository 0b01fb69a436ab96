/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single,
    group
}
