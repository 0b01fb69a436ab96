/*
 * Serializable callback, carried in an Intent extra, that receives the download's success flag.
 */
package com.raltevex.school.student.update;

import java.io.Serializable;

public interface UpdateServiceFinishCallback extends Serializable {

    void isDownloadApkSuccessful(boolean isSuccessful);
}
