/* Stand-in for the Jiguang push SDK (not served): only the members this app calls. */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The tags and the alias under which this device receives pushes. The push cloud is out of reach,
 * so they are kept in this process; nothing is ever pushed to the device.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private static final Set<String> tags = new LinkedHashSet<>();
    private static String alias;

    private JPushInterface() {
    }

    public static synchronized void addTags(Context context, int sequence, Set<String> newTags) {
        if (newTags != null) {
            tags.addAll(newTags);
        }
        Log.d(TAG, "[" + sequence + "] tags " + tags);
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> oldTags) {
        if (oldTags != null) {
            tags.removeAll(oldTags);
        }
        Log.d(TAG, "[" + sequence + "] tags " + tags);
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        Log.d(TAG, "[" + sequence + "] alias " + alias);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
        Log.d(TAG, "[" + sequence + "] alias deleted");
    }
}
