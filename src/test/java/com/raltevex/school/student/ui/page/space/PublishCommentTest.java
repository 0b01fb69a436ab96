/*
 * Exercises publishing a post with pictures, as the seeded parent, against the stub server. A
 * content provider registered under the media store authority serves two generated PNG files as
 * the album. The publish screen's add tile opens the picker, and the picker's result is fed back
 * to the publish screen. Removing one picture and sending must leave a post on the server with one
 * image, and that image must be fetchable at the URL the app shows it from. A second test follows
 * the cancel dialog across three screen instances to see when the draft text survives.
 */
package com.raltevex.school.student.ui.page.space;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.raltevex.school.student.R;
import com.raltevex.school.student.api.CommentService;
import com.raltevex.school.student.common.album.PickerAlbumActivity;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.data.entity.CommentEntity;
import com.raltevex.school.student.data.entity.request.CommentRequest;

import com.raltevex.school.student.ui.page.ContactsTestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.raltevex.school.student.ui.page.ContactsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing: text and two images picked from the album, one removed again before sending;
 * the post then stands on the server with the one uploaded image, which the stub server serves
 * where the app shows it from. Cancelling keeps the draft only when asked to.
 */
// Real image decoding: the picker compresses the picked files as the device does.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PublishCommentTest {

    /**
     * Screens in these tests are started through this rule's start(class, intent); as a JUnit rule
     * it is applied around each test.
     */
    @Rule
    public final ContactsTestSupport screens = new ContactsTestSupport();

    @Before
    public void setUp() {
        // Runs before each test, so publishing and the later comment query are made as the
        // logged-in parent.
        login();
    }

    /** The device's media store: the pictures of the album (its thumbnails table stays empty). */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself; the album helper fills
         * this list and every query reads it.
         */
        static final List<Object[]> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes whatever columns the caller asks for, and MatrixCursor rejects a
            // row whose length differs from the column count. So the caller's projection has to be
            // the four columns each stored row holds, in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the images table gets rows; every other URI, such as the thumbnails table, gets
            // an empty cursor with the requested columns.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (Object[] picture : pictures) {
                    cursor.addRow(picture);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Two pictures in the device's album, in folder "Camera" (rows: _ID, DATA, BUCKET_DISPLAY_NAME, SIZE). */
    private static void albumWithTwoPictures() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing first keeps rows from an earlier test in the same process from adding to these
        // two.
        MediaStoreProvider.pictures.clear();
        for (int i = 0; i < 2; i++) {
            File file = new File(app.getCacheDir(), "picture" + i + ".png");
            // Each picture is a 40 by 30 bitmap, red for the first and blue for the second, so the
            // two files have different content.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Ids run 1 and 2, both rows share one folder name, and the size is the file's length
            // once the PNG is written.
            MediaStoreProvider.pictures.add(new Object[]{i + 1, file.getPath(), "Camera", file.length()});
        }
        // Registering under MediaStore.AUTHORITY routes the app's media store queries to this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The permissions are granted up front, so neither the picker nor the camera option stops
        // to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void publishesTextWithThePicturesLeftAfterARemoval() throws IOException {
        albumWithTwoPictures();
        PublishCommentActivity publish = screens.start(PublishCommentActivity.class, new Intent());
        RecyclerView grid = publish.findViewById(R.id.rv_list);
        ((EditText) publish.findViewById(R.id.et_text)).setText("我们的手工作品");
        // Before any picking, the grid holds only the add tile, which shows no remove button.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, row(grid, 0).findViewById(R.id.iv_remove).getVisibility());

        // The add tile offers the album and the camera; the album opens the picker.
        click(row(grid, 0));
        // The album and camera options are shown in a popup, found through the application's
        // latest popup window.
        RecyclerView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_selector_list);
        assertEquals(Arrays.asList("相册", "拍照"), rows(options, R.id.tv_text));
        click(row(options, 0));
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(PickerAlbumActivity.class.getName(), pick.intent.getComponent().getClassName());

        PickerAlbumActivity album = screens.start(PickerAlbumActivity.class, pick.intent);
        RecyclerView folders = album.findViewById(R.id.rv_picker_image_folder);
        // Both pictures share one folder, so exactly one folder row is expected once the adapter
        // is set.
        await("the album's folders", () -> folders.getAdapter() != null && folders.getAdapter().getItemCount() == 1);
        click(row(folders, 0));
        RecyclerView photos = album.findViewById(R.id.rv_picker_images_grid);
        click(row(photos, 0).findViewById(R.id.rl_picker_photo_grid_select_hotpot));
        click(row(photos, 1).findViewById(R.id.rl_picker_photo_grid_select_hotpot));
        // The confirm button counts the selection, so two taps on the select areas give a count of
        // 2.
        assertEquals("确定(2)", text(album, R.id.picker_bottom_select));
        click(album.findViewById(R.id.picker_bottom_select));
        // The picker's own result Intent is passed back to the publish screen with the original
        // request Intent, so the publish screen's result handling adds the pictures.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        // Three items: the two pictures followed by the add tile. Pictures show a remove button
        // and the last tile does not.
        await("the picked pictures", () -> grid.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.iv_remove).getVisibility());
        assertEquals(View.INVISIBLE, row(grid, 2).findViewById(R.id.iv_remove).getVisibility());

        click(row(grid, 0).findViewById(R.id.iv_remove));
        // Removing the first picture takes the grid from three items to two: one picture and the
        // add tile.
        assertEquals(2, grid.getAdapter().getItemCount());

        click(publish.findViewById(R.id.tv_publish));
        // Sending uploads asynchronously, and the screen finishes when it is done, so finishing is
        // what the test waits for.
        await("the post sent", publish::isFinishing);

        CommentRequest request = new CommentRequest();
        // The parent's own posts are fetched, page 1 with up to 100 entries; if several have the
        // same text, the loop keeps the last.
        request.pager = new Pager(1, 100);
        request.mySelf = true;
        CommentEntity post = null;
        for (CommentEntity mine : CommentService.getInstance().fetchComments(request).blockingFirst().data) {
            if ("我们的手工作品".equals(mine.getText())) {
                post = mine;
            }
        }
        // Only the picture that was not removed was uploaded with the post.
        assertEquals(1, post.getImages().size());
        // The stored path is turned into the URL the app displays it from. A 200 with a positive
        // length shows the stub server actually serves the uploaded file there.
        String shown = CommonUtils2.toResUrl(post.getImages().get(0).path);
        HttpURLConnection image = (HttpURLConnection) new URL(shown).openConnection();
        assertEquals(200, image.getResponseCode());
        assertTrue(image.getContentLength() > 0);
    }

    @Test
    public void cancelKeepsTheDraftOnlyWhenAskedTo() {
        PublishCommentActivity first = screens.start(PublishCommentActivity.class, new Intent());
        ((EditText) first.findViewById(R.id.et_text)).setText("还没写完的动态");
        click(first.findViewById(R.id.tv_cancel));
        // Confirming the cancel dialog finishes the screen and keeps the typed text, which the
        // second screen shows on opening.
        click(ShadowDialog.getLatestDialog().findViewById(com.raltevex.school.student.common.R.id.tv_confirm));
        assertTrue(first.isFinishing());

        PublishCommentActivity second = screens.start(PublishCommentActivity.class, new Intent());
        assertEquals("还没写完的动态", text(second, R.id.et_text));
        click(second.findViewById(R.id.tv_cancel));
        // Choosing the dialog's cancel button also finishes the screen, but drops the draft, so
        // the third screen opens with empty text.
        click(ShadowDialog.getLatestDialog().findViewById(com.raltevex.school.student.common.R.id.tv_cancel));
        assertTrue(second.isFinishing());

        PublishCommentActivity third = screens.start(PublishCommentActivity.class, new Intent());
        assertEquals("", text(third, R.id.et_text));
    }
}
