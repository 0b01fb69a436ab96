/* Stand-in for the Jiguang core SDK (not served): only the members this app calls. */
package cn.jiguang.api;

import android.content.Context;

/**
 * The SDK times each resumed page and reports it to the Jiguang cloud. Nothing here reads such a
 * report and there is no cloud to send it to, so both calls have nothing to do.
 */
public class JCoreInterface {

    private JCoreInterface() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
