/*
 * Downloads an APK from a URL taken from the starting Intent, writes it into a cache directory,
 * and reports progress through notifications while the download runs. onHandleIntent reads the
 * extras via initData, then streams the response body to a file named after the URL's last path
 * segment, posting notifications as bytes arrive. When the stream ends, the file is either posted
 * on the EventBus for automatic install or attached to a tap-to-install notification. The success
 * flag set during the download is read in onDestroy and handed to the serializable callback taken
 * from the Intent.
 */
package com.raltevex.school.student.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.data.entity.event.AutoInstallEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * IntentService handles one Intent at a time on a single worker thread, so the instance fields
 * below belong to one download at a time, and onDestroy sees the values left by the last handled
 * Intent.
 */
public class UpdateService extends IntentService implements ApkUpdateConstants {

    /**
     * Used both as the worker thread name passed to super and as the log tag.
     */
    private static final String TAG = "DownloadService";

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Each read fills at most 10 KiB, so progress is recomputed at most once per 10 KiB written.
     */
    private static final int BUFFER_SIZE = 10 * 1024;
    private String mFileUrl;
    private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Assigned once the target file is created; later used for chmod, the EventBus event and the
     * install Uri.
     */
    private File mApkFile;
    //下载是否成功
    private boolean mIsUpdateFinished;

    /**
     * Read from the Intent with a default of true, so a missing extra selects the EventBus
     * auto-install path.
     */
    private boolean mIsInstalledAutomaticlly;

    /**
     * Stays null if the Intent is null or lacks the extra; onDestroy then skips the report.
     */
    private UpdateServiceFinishCallback mServiceFinishCallback;
    /**
     * Created on the first notifyUser call on Android O and above, then reused for later calls.
     */
    private NotificationChannel mNotificationChannel;

    public UpdateService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        InputStream is = null;
        FileOutputStream fos = null;
        // The shared builder is set up before the download so updateProgress and the final install
        // notification both carry the app label as title.
        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        String appName = getString(getApplicationInfo().labelRes);
        mBuilder.setContentTitle(appName).setSmallIcon(R.mipmap.ic_logo);

        // Must run before the URL is built; if the Intent is null, mFileUrl keeps its previous
        // value, and a null URL makes new URL throw, which the catch records as a failed download.
        initData(intent);
        try {
            URL url = new URL(mFileUrl);
            // Open a connection to that URL.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            // Connect and read each time out after 10 seconds; a stalled read throws and ends in
            // the catch.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);

            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            // Requesting an uncompressed body lets getContentLength match the number of bytes
            // counted in the read loop.
            connection.setRequestProperty("Accept-Encoding", "identity");

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            connection.connect();

            // getContentLength returns -1 when the server sends no length; the loop then keeps
            // progress at 0.
            long fileLength = connection.getContentLength();

            // download the file
            is = connection.getInputStream();

            File dir = getCacheDirectory(UpdateService.this);
            // For a URL ending in "a/b/app.apk" the name is "app.apk"; a URL ending in "/" gives
            // an empty name, so the File is the directory itself and opening the stream fails into
            // the catch.
            String fileName = mFileUrl.substring(mFileUrl.lastIndexOf("/") + 1, mFileUrl.length());
            mApkFile = new File(dir, fileName);
            // An existing file with the same name is overwritten.
            fos = new FileOutputStream(mApkFile);

            byte[] buf = new byte[BUFFER_SIZE];
            long totalReadBytes = 0;
            int readBytes = 0;
            int progress = 0;
            int lastProgress = 0;
            // Progress is computed in long arithmetic to avoid overflow: with fileLength 2,000,000
            // and 1,000,000 bytes read, it is 1,000,000 * 100 / 2,000,000 = 50.
            while ((readBytes = is.read(buf)) != -1) {
                totalReadBytes += readBytes;
                fos.write(buf, 0, readBytes);
                // Keeping the previous value means updateProgress fires only when the whole
                // percentage changes, not on every 10 KiB chunk; with unknown length both stay 0
                // and it never fires.
                lastProgress = progress;
                progress = fileLength > 0 ? (int) (totalReadBytes * 100 / fileLength) : 0;
                if (progress != lastProgress) {
                    updateProgress(progress);
                }
                // Unlike updateProgress, this posts on every chunk, but only on Android O and
                // above.
                notifyUser(progress);
            }

            // Clears the progress bar on the shared builder; this builder is posted again only on
            // the manual-install path.
            mBuilder.setContentText("\u4e0b\u8f7d\u6210\u529f").setProgress(0, 0, false);

            // Open the APK file.
            Intent in = new Intent(Intent.ACTION_VIEW);
            //修改一下文件权限
            String[] commend = {"chmod", "644", mApkFile.toString()};
            // start() launches chmod and returns without waiting for it; since mIsUpdateFinished
            // is set only afterwards, a failure to launch the process counts as a failed download.
            ProcessBuilder builder = new ProcessBuilder(commend);
            builder.start();

            mIsUpdateFinished = true;
            if (mIsInstalledAutomaticlly) {
                // Auto-install path: the file is handed to EventBus subscribers, and no completion
                // notification is posted here.
                EventBus.getDefault().post(new AutoInstallEvent(mApkFile));
            } else {
                // Tapping the notification opens the downloaded file with the APK MIME type.
                in.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
                PendingIntent pintent = PendingIntent.getActivity(UpdateService.this, 0, in, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(pintent);
                Notification notification = mBuilder.build();
                // Assigning the flags replaces any set by the builder; auto-cancel removes the
                // notification when tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                // Uses id 0, the same id as updateProgress, so the finished notification replaces
                // the progress one.
                mNotifyManager.notify(0, notification);
            }

        } catch (Exception e) {
            // Any failure from URL parsing, connecting, reading, writing or launching chmod lands
            // here.
            Log.e(TAG, "download apk file error", e);
            mIsUpdateFinished = false;
        } finally {
            // Each stream is closed in its own try so a failure closing one does not skip closing
            // the other.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * On a null Intent it returns early, leaving the URL, install mode and callback as set by any
     * earlier Intent.
     */
    private void initData(Intent intent) {
        if (intent == null) {
            Log.e(TAG, "intent is null");
            return;
        }
        mFileUrl = intent.getStringExtra("bundle_key_apk_download_url");
        mIsInstalledAutomaticlly = intent.getBooleanExtra("bundle_key_installed_automaticlly", true);
        // The callback is read as a Serializable extra, which is why UpdateServiceFinishCallback
        // extends Serializable.
        mServiceFinishCallback = (UpdateServiceFinishCallback) intent.getSerializableExtra("bundle_key_finish_callback");
    }

    @Override
    public void onDestroy() {
        // IntentService stops itself once its queue is empty, so this reports the result of the
        // last handled Intent; the flag is false unless a download reached the end of the try
        // block.
        if (mServiceFinishCallback != null) {
            mServiceFinishCallback.isDownloadApkSuccessful(mIsUpdateFinished);
        }
        super.onDestroy();
    }

    /**
     * Puts the percentage into the formatted progress text and a determinate bar of 0–100, then
     * reposts under id 0; the content intent wraps an empty Intent and cancels any earlier one
     * with request code 0.
     */
    private void updateProgress(int progress) {
        mBuilder.setContentText(getString(R.string.update_download_progress, progress)).setProgress(100, progress,
                false);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        mNotifyManager.notify(0, mBuilder.build());
    }

    /**
     * Prefers the external app cache when storage is mounted and write permission is granted,
     * falls back to the internal cache dir, and may return null if both are unavailable.
     */
    private File getCacheDirectory(Context context) {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasExternalStoragePermission(context)) {
            appCacheDir = getExternalCacheDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            Log.w(TAG, "Can't define system cache directory! The app should be re-installed.");
        }
        return appCacheDir;
    }

    /**
     * Builds external-storage/Android/data/<package>/cache; returns null only when the directory
     * is missing and cannot be created, letting the caller fall back to internal cache.
     */
    private File getExternalCacheDir(Context context) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                Log.w(TAG, "Unable to create external cache directory");
                return null;
            }
            try {
                // The .nomedia file is created only when the directory is first made; failing to
                // create it is logged and the directory is still returned.
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.i(TAG, "Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return appCacheDir;
    }

    private boolean hasExternalStoragePermission(Context context) {
        // Inside the app's own service this checks the app's own grant of the write permission.
        int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Posts a second, separate notification under id 4660 on channel "1", alongside the id 0 one,
     * and does nothing below Android O.
     */
    private void notifyUser(int progress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mNotificationChannel == null) {
                mNotificationChannel = new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_HIGH);
                mNotificationChannel.enableLights(true);
                mNotificationChannel.setLightColor(Color.GREEN);
                mNotificationChannel.setShowBadge(true);
                mNotifyManager.createNotificationChannel(mNotificationChannel);
            }
            // A new builder is made per call; setOnlyAlertOnce keeps repeated posts under the same
            // id from alerting again.
            Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext(), "1");
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(getString(R.string.downloading_new_version))
                    .setAutoCancel(true);
            // A value of 1–100 shows a determinate bar; 0, as with unknown length, sets max 0,
            // which shows no bar.
            if (progress > 0 && progress <= 100) {
                notificationBuilder.setProgress(100, progress, false);
            } else {
                notificationBuilder.setProgress(0, 0, false);
            }
            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
            Notification notification = notificationBuilder.build();
            mNotifyManager.notify(4660, notification);
        }
    }
}
