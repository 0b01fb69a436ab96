/*
 * Static helpers used across the app: null-safe emptiness checks, manifest meta-data and version
 * lookups, keyboard hiding and text sizing. It also builds and checks resource URLs, splits text
 * into characters, places phone calls after a permission check, and checks file types by
 * extension. downloadFile runs DownloadManager downloads and opens the file when it finishes. The
 * helpers share no state; apart from the receiver that downloadFile registers, each works on its
 * arguments alone.
 */
package com.raltevex.school.student.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.raltevex.school.student.common.data.local.HttpConstant;
import com.raltevex.school.student.common.widget.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用工具类
 */
public class CommonUtils2 {

    public static boolean isCollectionEmpty(Collection coll) {
        // Null counts as empty, so callers need no separate null check.
        return null == coll || coll.size() == 0;
    }

    public static boolean isArrayEmpty(Object[] array) {
        return null == array || array.length == 0;
    }

    /**
     * 获取 metaData 字符串
     */
    public static String getMetaData(Context ctx,String key) {
        // Stays null when the package lookup fails or the key is absent.
        String value=null;
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(
                    ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            value = metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getVersionName(Context ctx){
        // An empty string, not null, is returned when the lookup fails.
        String versionName = "";
        try {
            PackageInfo pi=ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }


    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to the window whose keyboard
        // should close.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 控制文本字体大小
     */
    public static CharSequence getSizedText(String text,int sizeDp){
        // One span covers the whole text, and the result is an immutable copy of the spannable.
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(11,true);//设置字体大小 true表示单位是dp
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannedString(spannableString);
    }

    /**
     * 从相对路径生成资源地址
     */
    public static String toResUrl(String url){
        // The resource host is the school server's (HttpConstant.TEST_URL, the HTTP_API_HOST setting).
        return "http://"+HttpConstant.TEST_URL+url;
    }

    /**
     * A substring test, so any URL that contains the prefix matches, not only URLs that start with
     * it.
     */
    public static boolean isResUrl(String url){
        return url.contains("http://"+HttpConstant.TEST_URL);
    }

    /**
     * Peels off one char at a time: "abc" gives [a, b] in the loop and then the last "c" is added;
     * null or empty input gives an empty list.
     */
    public static List<String> splitChars(String content){
        List<String> contentResult=new ArrayList<>();
        if (TextUtils.isEmpty(content)){
            return contentResult;
        }
        while(content.length()>=2){
            String result=content.substring(0, 1);
            contentResult.add(result);
            content=content.substring(1,content.length());
        }

        contentResult.add(content);
        return contentResult;
    }

    /**
     * 拨打电话
     */
    @SuppressLint({"CheckResult", "MissingPermission"})
    public static void callPhone(FragmentActivity mContext, String phoneNumber) {
        // The permission prompt is asynchronous; the call is placed in doCall only after the
        // result arrives, and a denial does nothing.
        new RxPermissions(mContext)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe((io.reactivex.functions.Consumer<Boolean>) granted -> doCall(phoneNumber, mContext, granted));
    }

    private static void doCall(String phoneNumber, FragmentActivity mContext, Boolean granted) throws Exception {
        if (!granted) {
            return;
        }
        // ACTION_CALL dials at once instead of opening the dialer, and it needs the CALL_PHONE
        // permission requested above.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        mContext.startActivity(intent);
    }

    /**
     * Exact and case-sensitive: "PDF" or ".pdf" returns false.
     */
    public static boolean isDocFile(String extra) {
        return "doc".equals(extra)
                || "docx".equals(extra)
                || "xls".equals(extra)
                || "xlsx".equals(extra)
                || "ppt".equals(extra)
                || "pptx".equals(extra)
                || "pdf".equals(extra);
    }

    /**
     * Also exact and case-sensitive, so "JPG" and "gif" return false.
     */
    public static boolean isImageFile(String extra) {
        return "jpg".equals(extra)
                ||"png".equals(extra)
                ||"jpeg".equals(extra)
                ||"bmp".equals(extra) ;
    }

    /**
     * 文件下载
     */

    public static void downloadFile(Context context, String fileUrl) {
        // An invalid URL only shows a toast, and nothing is queued.
        if (URLUtil.isValidUrl(fileUrl)) {
            //开始下载
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
            request.allowScanningByMediaScanner();

            String fileName=fileUrl.substring(fileUrl.lastIndexOf("/")+1);

            // The file is saved under a Student folder in external public storage, the same place
            // the receiver opens it from.
            request.setDestinationInExternalPublicDir("/Student", fileName);
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            final long downloadId = dm.enqueue(request);

            //下载完成后打开文件
            final Context appContext = context.getApplicationContext();
            // Registered on the application context so it outlives the calling activity; it
            // ignores completions of other downloads and unregisters itself at the first matching
            // one.
            appContext.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                        return;
                    }
                    appContext.unregisterReceiver(this);
                    // Rebuilds the path from the external storage root plus Student and the same
                    // file name used for the destination.
                    FileOpener.openFile(appContext, new File(Environment.getExternalStorageDirectory() + "/Student", fileName));
                }
            }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }else {
            ToastUtils.showToast(context,"下载失败");
        }
    }


}
