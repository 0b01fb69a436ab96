/*
 * Opens a local file in another app by sharing it through this app's FileProvider with a view
 * intent, and shows a toast when no app accepts it.
 */
package com.raltevex.school.student.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.raltevex.school.student.common.widget.ToastUtils;

import java.io.File;

public class FileOpener {

    /**
     * Opens the file in an app that can show its type, through this app's FileProvider.
     */
    public static void openFile(Context context, File file) {
        String name = file.getName();
        // The extension is the text after the last dot, lower-cased: "Report.PDF" gives "pdf".
        // With no dot, lastIndexOf is -1, so the whole name is used and usually maps to no MIME
        // type.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // The authority must match a FileProvider declared as package name plus ".fileprovider".
        // getUriForFile throws IllegalArgumentException for files outside that provider's paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "没有可以打开此文件的应用");
        }
    }
}
