/*
 * Wraps one APK File in a public, mutable field set at construction.
 */
package com.raltevex.school.student.common.data.entity.event;

import java.io.File;

public class AutoInstallEvent {

    public File mApkFile;

    public AutoInstallEvent(File apkFile) {
        mApkFile = apkFile;
    }
}
