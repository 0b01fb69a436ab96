package com.raltevex.school.student.common.album;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public class PathCache {

    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, String> pathCache = new HashMap<>();

    /**
     * Returns the cached path for the media id if its file still exists,
     * otherwise the given default path.
     */
    public static String resolvePath(int mediaId, String defaultPath) {
        String path;
        if (pathCache != null && pathCache.containsKey(mediaId)) {
            try {

                String tempPath = pathCache.get(mediaId);
                if (TextUtils.isEmpty(tempPath)) {
                    return defaultPath;
                }
                String oldFileStr = tempPath.substring("file://".length());
                File file = new File(oldFileStr);
                if (file.exists()) {
                    path = tempPath;
                } else {
                    path = defaultPath;
                }

            } catch (Exception e) {
                path = defaultPath;
            }

        } else {
            path = defaultPath;
        }
        return path;
    }

    public static void put(Integer mediaId, String path) {
        pathCache.put(mediaId, path);
    }

    /**
     * Called before each query so entries from an earlier load do not remain.
     */
    public static void clear() {
        pathCache.clear();
    }
}
