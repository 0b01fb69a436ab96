package com.raltevex.school.student.common.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.album.bean.PhotoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PickerAlbumActivityTest {

    /** The device's media store: one row per image file, answered in the columns asked for. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates and the test share the same rows;
         * each test clears it before adding rows, so nothing from an earlier test leaks in.
         */
        static final List<Map<String, Object>> images = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has exactly the columns the caller asked for, so the caller must pass a
            // projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> image : images) {
                Object[] row = new Object[projection.length];
                // Each requested column is looked up by name in the row; a column the row lacks
                // comes back as null.
                for (int i = 0; i < projection.length; i++) row[i] = image.get(projection[i]);
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Only query is needed; the other operations do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes a one-byte file named id.png into a folder under the app's files directory and
     * records a media row for it, with the same id as image and thumbnail id, the file's absolute
     * path as data, the folder as bucket name, and size 1.
     */
    private void addImage(int id, String folder) throws Exception {
        File dir = new File(context.getFilesDir(), folder);
        dir.mkdirs();
        File file = new File(dir, id + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1});
        }
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.Images.Media._ID, id);
        row.put(MediaStore.Images.Thumbnails.IMAGE_ID, id);
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder);
        row.put(MediaStore.Images.Media.SIZE, 1L);
        MediaProvider.images.add(row);
    }

    /** Idles the main looper until the list shows rows; the media store is read on a background task. */
    private static RecyclerView shown(Activity activity, int id) throws Exception {
        // At most 200 rounds with a 10 ms sleep each, so the wait is roughly two seconds plus
        // idling time before the test fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(id);
            // The list may not be found yet or may have no rows until the background read has
            // posted its result.
            if (list != null && list.getChildCount() > 0) return list;
            Thread.sleep(10);
        }
        throw new AssertionError("nothing shown");
    }

    /**
     * Reads the text of the TextView with the given id inside the row-th visible child of the
     * list.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void picksImagesFromMediaStoreFolders() throws Exception {
        MediaProvider.images.clear();
        // "media" is the MediaStore authority, so the picker's MediaStore queries reach
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Camera gets ids 1 and 3 and Screenshots gets id 2, so two folders are expected, Camera
        // holding 2 images.
        addImage(1, "Camera");
        addImage(2, "Screenshots");
        addImage(3, "Camera");
        // The intent MediaPicker.openAlbum starts the picker with.
        Intent intent = new Intent(context, PickerAlbumActivity.class)
                .putExtra("album_multi_select_mode", true)
                .putExtra("album_multi_select_size_limit", 9)
                .putExtra("album_multi_selected_num", 0)
                .putExtra("album_multi_select_max_limit", -1)
                .putExtra("album_media_type", 8);
        // setup takes the activity through create, start and resume, which starts the media read.
        PickerAlbumActivity activity = Robolectric.buildActivity(PickerAlbumActivity.class, intent).setup().get();

        RecyclerView folders = shown(activity, R.id.rv_picker_image_folder);
        assertEquals(2, folders.getAdapter().getItemCount());
        assertEquals("Camera", text(folders, 0, R.id.picker_info));
        // The count for Camera is 2, shown with the "张" unit.
        assertEquals("2张", text(folders, 0, R.id.picker_num));
        assertEquals("Screenshots", text(folders, 1, R.id.picker_info));

        // Opening the first folder (Camera) swaps the folder list for that folder's image grid and
        // puts the folder name in the title.
        folders.getChildAt(0).performClick();
        RecyclerView grid = shown(activity, R.id.rv_picker_images_grid);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Camera", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());

        // The second cell's select hotspot is tapped; the confirm button then counts one
        // selection.
        grid.getChildAt(1).findViewById(R.id.rl_picker_photo_grid_select_hotpot).performClick();
        TextView confirm = activity.findViewById(R.id.picker_bottom_select);
        assertEquals("确定(1)", confirm.getText().toString());
        confirm.performClick();

        ShadowActivity shadow = shadowOf(activity);
        // Confirming finishes the picker with RESULT_OK and the selection under
        // "album_photo_list".
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<PhotoItem> picked = (List<PhotoItem>) shadow.getResultIntent().getSerializableExtra("album_photo_list");
        assertEquals(1, picked.size());
        // The second cell in the Camera grid holds image 3, so that is the file returned.
        assertEquals(new File(context.getFilesDir(), "Camera/3.png").getAbsolutePath(), picked.get(0).getPath());
    }

    /** Turning the device rebuilds the picker with its folder list, as the framework restores it. */
    @Test
    public void theFolderListComesBackAfterARotation() throws Exception {
        MediaProvider.images.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        addImage(1, "Camera");
        Intent intent = new Intent(context, PickerAlbumActivity.class);
        // recreate destroys and rebuilds the activity, as a rotation would; the list must come
        // back from the new instance's read.
        PickerAlbumActivity activity = Robolectric.buildActivity(PickerAlbumActivity.class, intent).setup().recreate().get();
        assertEquals("Camera", text(shown(activity, R.id.rv_picker_image_folder), 0, R.id.picker_info));
    }
}
