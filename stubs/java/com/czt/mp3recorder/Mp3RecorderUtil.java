/* Stand-in for the Mp3Recorder library (com.czt.mp3recorder, not served): only the members this
 * app calls. */
package com.czt.mp3recorder;

import android.content.Context;

public class Mp3RecorderUtil {

    private static boolean debug;

    /** debug makes the recorder log what it does; MediaRecorder needs no context. */
    public static void init(Context context, boolean isDebug) {
        debug = isDebug;
    }

    static boolean isDebug() {
        return debug;
    }
}
