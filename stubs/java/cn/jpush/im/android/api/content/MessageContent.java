/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.content;

/**
 * What a message carries; TextContent is the only kind this app sends or shows.
 */
public abstract class MessageContent {
}
