/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * Answer of JMessageClient.getUserInfo; the user info is null unless the response code is 0.
 */
public abstract class GetUserInfoCallback {

    public abstract void gotResult(int responseCode, String responseMessage, UserInfo info);
}
