/*
 * Base activity that runs the app-update flow. On start it requests a long list of runtime
 * permissions and schedules a silent update check three seconds later. When an AutoInstallEvent
 * arrives on the main thread, it stores the APK file and opens the system installer for it. On
 * Android 8.0 and later it first obtains install-from-unknown-sources permission, going through
 * the settings screen if needed. Returning from that screen re-runs the check, so installation
 * resumes without the user retriggering it.
 */
package com.raltevex.school.student.update;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.data.entity.event.AutoInstallEvent;
import com.raltevex.school.student.common.widget.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseUpdateActivity extends BaseActivity {

    /**
     * Holds the APK from the latest install event, so installation can resume after a permission
     * result or a return from settings.
     */
    private File mApkFile;
    /**
     * Handle for the delayed update check, disposed in onDestroy.
     */
    private Disposable mCheckUpdateDisposable;
    /**
     * Request codes that route permission and settings results back into the install flow.
     */
    private static final int INSTALL_APK_REQUESTCODE = 101;
    private static final int GET_UNKNOWN_APP_SOURCES = 102;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Permissions are requested before the check starts. The check itself waits three seconds.
        requestPermission();
        silentCheckUpdate();
    }

    /**
     * 仅仅后台执行更新检查请求，如果有更新，则出现更新dialog，如果没更新则不提示
     */
    private void silentCheckUpdate() {
        // The activity is captured as the context, so the update dialog can attach to this screen.
        final Context activity = this;
        //延时三秒后检查更新
        Consumer<Long> checkUpdateConsumer = new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                UpdateHelper.getInstance().doUpdateCheckRequest(activity, false);
            }
        };
        // The timer emits once after three seconds. The check then runs with isShowToast false, so
        // the user sees nothing when no update exists.
        mCheckUpdateDisposable = Observable.timer(3, TimeUnit.SECONDS).subscribe(checkUpdateConsumer);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoInstallEvent(AutoInstallEvent event) {

        // Stored before the install check, because the permission and settings paths need the file
        // later.
        mApkFile = event.mApkFile;

        autoInstallEvent();


    }

    private void autoInstallEvent() {
        // From Android 8.0 each app needs its own permission to install packages. Older versions
        // install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0应用安装
            if (getPackageManager().canRequestPackageInstalls()) {
                autoInstall(mApkFile);
            } else {
                //申请权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                        INSTALL_APK_REQUESTCODE);
            }
        } else {
            autoInstall(mApkFile);
        }
    }

    private void autoInstall(File apkFile) {
        // 跳转到新版本应用安装页面
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //版本在7.0以上是不能直接通过uri访问的
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared for the app. The read grant lets
            // the installer open the content URI.
            data = FileProvider.getUriForFile(this, "com.raltevex.school.student.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before Android 7.0, a plain file URI is handed to the installer.
            data = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case INSTALL_APK_REQUESTCODE:
                // Granted: install now. Otherwise the app's unknown-sources settings page opens,
                // and its result comes back through onActivityResult, which checks again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED) {
                    autoInstall(mApkFile);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                    ToastUtils.showToastRes(this,R.string.open_install_unknown_app);
                }
                break;
            case GET_UNKNOWN_APP_SOURCES:
                autoInstallEvent();
                break;
        }
    }

    @Override
    protected boolean getNeedEventBus() {
        // Tells the base activity this screen uses the event bus, which onAutoInstallEvent relies
        // on to receive install events.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a check that has not yet fired from running after this activity is gone.
        if (mCheckUpdateDisposable != null) {
            mCheckUpdateDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the user returns from the unknown-sources settings, the check runs again. It
        // installs if access is now allowed and asks again if not.
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            autoInstallEvent();
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        // requestEach emits one Permission result per listed name to the subscriber below.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(
                Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.VIBRATE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.GET_TASKS,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.MODIFY_AUDIO_SETTINGS

        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                boolean granted = permission.granted;
            }
        });
    }
}
