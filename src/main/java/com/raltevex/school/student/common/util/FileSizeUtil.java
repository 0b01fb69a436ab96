package com.raltevex.school.student.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileSizeUtil {

    /**
     * True when the file is larger than maxBytes.
     */
    public static boolean isOverSize(File file, long maxBytes) {
        return file.length() > maxBytes;
    }

    /**
     * A new, unused file path in the app's external files folder under dir (internal storage when
     * there is none), named after the current time.
     */
    public static String createFilePath(String dir, Context context) {
        File root = context.getExternalFilesDir(dir);
        if (root == null) {
            root = new File(context.getFilesDir(), dir);
        }
        root.mkdirs();
        return new File(root, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * The file system path behind a file or content uri, or null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
