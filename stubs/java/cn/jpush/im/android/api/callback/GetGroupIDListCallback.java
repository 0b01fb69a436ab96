/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.callback;

import java.util.List;

/**
 * Answer of JMessageClient.getGroupIDList; the id list is null unless the response code is 0.
 */
public abstract class GetGroupIDListCallback {

    public abstract void gotResult(int responseCode, String responseMessage, List<Long> groupIDList);
}
