/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.api;

/**
 * Answer of an IM or RTC request: response code 0 is success, any other code is a failure
 * described by the message.
 */
public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
