/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.GroupInfo;

/**
 * Answer of JMessageClient.getGroupInfo; the group info is null unless the response code is 0.
 */
public abstract class GetGroupInfoCallback {

    public abstract void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo);
}
