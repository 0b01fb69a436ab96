/* Stand-in for the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.api.jmrtc;

import android.content.Context;

public class JMRTCInternalUse {

    private JMRTCInternalUse() {
    }

    /**
     * The application's context. The SDK keeps the one given to its init, which this app never
     * calls, so it is asked from the process's ActivityThread instead; null if there is none.
     */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
