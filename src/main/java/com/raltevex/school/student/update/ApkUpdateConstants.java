/*
 * Names the intent extra keys under which UpdateHelper passes the download URL, the auto-install
 * flag and the finish callback when starting UpdateService.
 */
package com.raltevex.school.student.update;

/**
 * 下载Apk相关的常量
 */
public interface ApkUpdateConstants {
    String BUNDLE_KEY_APK_DOWNLOAD_URL = "bundle_key_apk_download_url";// 调用startService时，把需要下载的apk的链接放到字符串中
    String BUNDLE_KEY_INSTALLED_AUTOMATICLLY = "bundle_key_installed_automaticlly";// 调用startService时，是否自动安装
    String BUNDLE_KEY_FINISH_CALLBACK = "bundle_key_finish_callback";// UpdateService类回调
}
