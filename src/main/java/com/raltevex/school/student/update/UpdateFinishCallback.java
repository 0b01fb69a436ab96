/*
 * Download-finish callback that only logs at info level, whatever the success flag says.
 */
package com.raltevex.school.student.update;

import android.util.Log;

public class UpdateFinishCallback implements UpdateServiceFinishCallback {

    @Override
    public void isDownloadApkSuccessful(boolean isSuccess) {
        Log.i("update", "isDownloadApkSuccessful");
    }

}
