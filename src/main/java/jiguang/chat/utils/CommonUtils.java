package jiguang.chat.utils;

import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers of the IM module.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Tells the user the outcome of a call request: nothing on success (0), else the reason.
     */
    public static void showTip(Context context, int status) {
        HandleResponseCode.onHandle(context, status, false);
    }

    /**
     * The users less the logged-in one.
     */
    public static List<UserInfo> filterSelf(List<UserInfo> users) {
        UserInfo myInfo = JMessageClient.getMyInfo();
        List<UserInfo> others = new ArrayList<>();
        for (UserInfo user : users) {
            if (myInfo == null || !myInfo.getUserName().equals(user.getUserName())) {
                others.add(user);
            }
        }
        return others;
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
