/*
 * Four static queries against the device's external media store, each returning a raw Cursor that
 * the caller reads and closes. The two thumbnail queries give each media id with its thumbnail
 * path. The two folder queries give one row per image or video with its bucket name, so a media id
 * can be matched to its thumbnail path.
 */
package com.raltevex.school.student.common.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * Queries the media store for the album picker: the thumbnails that map ids to paths, and the
 * images or videos with their bucket (folder) names, newest first.
 */
class MediaQueryHelper {

    /**
     * Column 0 is the image id and column 1 the thumbnail file path; there is no filter and no
     * sort order.
     */
    static Cursor imageCursor(Context context) {
        return context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA},
                null, null, null);
    }

    static Cursor videoCursor(Context context) {
        return context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Thumbnails.VIDEO_ID, MediaStore.Video.Thumbnails.DATA},
                null, null, null);
    }

    /**
     * Columns come back in this order: id, file path, bucket name, size in bytes.
     */
    static Cursor imageFolderCursor(Context context) {
        return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    /**
     * Same columns and order as imageFolderCursor, read from the video table.
     */
    static Cursor videoFolderCursor(Context context) {
        return context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.SIZE},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
    }
}
