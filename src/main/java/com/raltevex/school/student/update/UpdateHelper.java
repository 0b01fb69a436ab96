/*
 * Singleton that checks the server for a newer APK and starts its download. doUpdateCheckRequest
 * sends the installed version code and, when the reply carries a URL, shows a dialog that cannot
 * be dismissed. Confirming starts UpdateService with the download URL, auto-install on, and the
 * shared finish callback. A busy flag stops overlapping checks and is cleared on both success and
 * error.
 */
package com.raltevex.school.student.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.raltevex.school.student.R;
import com.raltevex.school.student.api.AccountService;
import com.raltevex.school.student.dialog.UpdateAlertDialog;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.RxSchedulers;
import com.raltevex.school.student.common.widget.ToastUtils;

/**
 * 版本更新的工具类
 */
public class UpdateHelper implements ApkUpdateConstants {

    /**
     * True from the moment a check starts until its response or error arrives. A check started in
     * that window returns early.
     */
    private boolean isInRequesting;
    private static UpdateHelper mUpdateHelper;
    /**
     * Static and created by the constructor. Because it is put into an intent extra, its type must
     * be Serializable or Parcelable.
     */
    private static UpdateServiceFinishCallback sUpdateServiceFinishCallback;// 下载结束后的回调接口

    private UpdateHelper() {
        sUpdateServiceFinishCallback = new UpdateFinishCallback();


    }

    public static UpdateHelper getInstance() {

        // Double-checked locking: the lock is taken only while no instance exists yet.
        if (mUpdateHelper == null) {
            synchronized (UpdateHelper.class) {
                if (mUpdateHelper == null) {
                    mUpdateHelper = new UpdateHelper();
                }
            }
        }
        return mUpdateHelper;
    }

    /**
     * 向服务器发起是否更新的请求
     *
     * @param isShowToast 当无更新时，是否一定要弹出一个Toast提醒一下。
     */
    @SuppressLint("CheckResult")
    public void doUpdateCheckRequest(final Context context, final boolean isShowToast) {

        // A check is already running. A user-triggered call sees a toast, and a silent call
        // returns quietly.
        if (isInRequesting()) {
            if (isShowToast) {
                ToastUtils.showToastRes(context, R.string.update_in_updating);
            }
            return;
        }

        // Set before the asynchronous call, so a second call arriving before the reply is
        // rejected.
        setInRequesting(true);

        PackageManager pm = context.getPackageManager();
        // If the package lookup fails, the code stays 0 and the server receives version 0.
        int versionCode = 0;
        try {
            versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        UpdateRequest request = new UpdateRequest();
        request.versionNumber = versionCode;

        AccountService.getInstance().checkUpdate(request).compose(RxSchedulers.ioToMain()).compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    UpdateResponse data = response.data;
                    // An update is offered only when the reply has data with a non-empty URL.
                    // Otherwise the only feedback is an optional "up to date" toast.
                    if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                        final UpdateAlertDialog dialog = new UpdateAlertDialog(context);
                        // Neither an outside tap nor back closes the dialog. Confirm passes the
                        // URL through CommonUtils2.toResUrl and downloads with auto-install on.
                        dialog.build().setCanceledOnTouchOutside(false)
                                .setVersionName("V" + data.getVersionName())
                                .setMessage(data.getUpdateHints())
                                .setOnConfirmClickListener(v -> downloadApkWithNotification(context, CommonUtils2.toResUrl(data.getUrl()), true, sUpdateServiceFinishCallback))
                                .setCancelable(false).show();
                    } else {
                        if (isShowToast) {
                            ToastUtils.showToast(context, "已是最新版本");
                        }
                    }
                    // Cleared once the dialog is shown, not when the download ends, so another
                    // check can start during a download.
                    setInRequesting(false);

                }, e -> {
                    e.printStackTrace();
                    // On a failed request the flag is cleared as well, otherwise no later check
                    // could run.
                    setInRequesting(false);
                });
    }

    public boolean isInRequesting() {
        return isInRequesting;
    }

    public void setInRequesting(boolean inRequesting) {
        isInRequesting = inRequesting;
    }

    /**
     * 通过通知栏的方式下载Apk
     *
     * @param downloadUrl               Apk下载链接
     * @param isAutomaticallyInstallApk 下载完成apk后是否需要立刻提示安装
     * @param callback                  下载结束后的回调接口
     */
    private void downloadApkWithNotification(Context context, String downloadUrl, boolean isAutomaticallyInstallApk, UpdateServiceFinishCallback callback) {
        // The intent targets UpdateService through the application context and carries the three
        // extras keyed by ApkUpdateConstants.
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, UpdateService.class);
        intent.putExtra(BUNDLE_KEY_APK_DOWNLOAD_URL, downloadUrl);
        intent.putExtra(BUNDLE_KEY_INSTALLED_AUTOMATICLLY, isAutomaticallyInstallApk);
        intent.putExtra(BUNDLE_KEY_FINISH_CALLBACK, callback);
        context.startService(intent);
    }


}
