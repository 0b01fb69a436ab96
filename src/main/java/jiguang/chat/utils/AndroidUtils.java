package jiguang.chat.utils;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * Android helpers of the IM module.
 */
public class AndroidUtils {
    private static final int REQUEST_PERMISSIONS = 1000;

    private AndroidUtils() {
    }

    /**
     * Asks the user for the permissions a call needs; the answer reaches the activity's
     * onRequestPermissionsResult.
     */
    public static void requestPermission(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS);
    }
}
