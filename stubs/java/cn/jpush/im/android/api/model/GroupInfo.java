/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A group held in this process (see ImStore), with its members by user name.
 */
public class GroupInfo {
    private final long groupID;
    private final String groupName;
    private final List<String> memberNames;

    GroupInfo(long groupID, String groupName, List<String> memberNames) {
        this.groupID = groupID;
        this.groupName = groupName;
        this.memberNames = new ArrayList<>(memberNames);
    }

    public long getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<UserInfo> getGroupMembers() {
        return ImStore.users(memberNames);
    }

    boolean hasMember(String userName) {
        return memberNames.contains(userName);
    }

    /**
     * No group avatar is ever uploaded in this process, so this answers ImStore.NO_AVATAR.
     */
    public void getAvatarBitmap(final GetAvatarBitmapCallback callback) {
        ImStore.post(() -> callback.gotResult(ImStore.NO_AVATAR, ImStore.describe(ImStore.NO_AVATAR), null));
    }
}
