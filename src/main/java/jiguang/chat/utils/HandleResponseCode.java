/*
 * Maps a numeric IM or call response code to a fixed message and shows it as a toast. Codes
 * without their own case get a generic message that ends with the code itself.
 */
package jiguang.chat.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.raltevex.school.student.common.widget.ToastUtils;

/**
 * Tells the user why an IM or call request failed, from its response code.
 */
public class HandleResponseCode {

    /**
     * Only the static method is used; there are no instances.
     */
    private HandleResponseCode() {
    }

    /**
     * Shows nothing for 0 (success); otherwise a toast with the reason, in the middle of the
     * screen when isCenter is true.
     */
    public static void onHandle(Context context, int status, boolean isCenter) {
        String msg;
        // Each case only chooses the text; the single display step after the switch shows it.
        switch (status) {
            // Success returns before any toast is made.
            case 0:
                return;
            case 871300:
                msg = "您还未登录即时通讯";
                break;
            case 871303:
                msg = "用户名不合法";
                break;
            case 871304:
                msg = "密码不合法";
                break;
            // These two codes fall through to share one message.
            case 801003:
            case 898002:
                msg = "用户不存在";
                break;
            case 801004:
                msg = "密码错误";
                break;
            case 898001:
                msg = "用户已存在";
                break;
            case 898006:
                msg = "群组不存在";
                break;
            case 898007:
                msg = "您不是该群成员";
                break;
            case 7100001:
                msg = "通话功能尚未就绪";
                break;
            case 7100002:
                msg = "正在通话中";
                break;
            case 7100003:
                msg = "当前没有通话";
                break;
            case 7100004:
                msg = "没有来电";
                break;
            case 7100005:
                msg = "请允许使用麦克风和相机";
                break;
            default:
                // An unlisted code, such as 123, shows the generic text followed by 123.
                msg = "操作失败，错误码：" + status;
                break;
        }
        if (isCenter) {
            // A plain Toast is built here because its gravity can be set; the other branch uses
            // the app's ToastUtils.
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            ToastUtils.showToast(context, msg);
        }
    }
}
