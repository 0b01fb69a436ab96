/*
 * Empties the app's cache storage: the internal cache directory is always deleted recursively, and
 * the external one only when external storage reports mounted, which also removes Glide's disk
 * cache folder.
 */
package com.raltevex.school.student.common.util.glide;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 图片缓存清理工具类
 */
public class ImageCacheCleaner {

    public static void clearCache(Context context) {
        deleteRecursively(context.getCacheDir());
        boolean sdCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCard)
            deleteRecursively(context.getExternalCacheDir());
    }

    /**
     * Deletes children depth-first and then the path itself; the first failed delete stops the
     * walk and returns false, while a null path counts as success.
     */
    private static boolean deleteRecursively(File path) {
        if (path != null && path.isDirectory()) {
            String[] fileNames = path.list();
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    if (!deleteRecursively(new File(path, fileName))) {
                        return false;
                    }
                }
            }
        }
        return path == null || path.delete();
    }
}
