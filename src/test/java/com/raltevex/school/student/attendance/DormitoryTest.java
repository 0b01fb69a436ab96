/*
 * Walks the dormitory screens a parent reaches: the management screen by its route, the
 * application list and new-application form opened from it, and the details and arrangement
 * screens. On the form it picks today's start date and attaches pictures through the add button's
 * album and camera entries. It checks that a picture over 5 MB is refused with a toast, that
 * tapping an attached picture opens it in the viewer and that the remove button empties the list.
 * Native graphics let the JPEG and PNG written here decode as real pictures.
 */
package com.raltevex.school.student.attendance;

import static com.raltevex.school.student.attendance.AttendanceTestSupport.click;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.logIn;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.nextStarted;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.pick;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.routeIntent;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.row;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.start;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.texts;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltevex.school.student.common.album.bean.PhotoItem;
import com.raltevex.school.student.common.base.ImgDetailActivity;
import com.raltevex.school.student.houseparent.R;
import com.raltevex.school.student.houseparent.ui.page.DormitoryApplyActivity;
import com.raltevex.school.student.houseparent.ui.page.DormitoryApplySubmitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import javax.imageio.ImageIO;

/** The dormitory screens by their routes; attachments from the album and the camera, with the 5 MB limit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DormitoryTest {

    /**
     * An album entry with the file's path and its file: Uri as a string.
     */
    private static PhotoItem photo(File file) {
        PhotoItem item = new PhotoItem();
        item.setPath(file.getPath());
        item.setUri(Uri.fromFile(file).toString());
        return item;
    }

    /** Opens the add button's picker and chooses one of its entries. */
    private static void choose(DormitoryApplySubmitActivity screen, String entry) {
        // The add button opens a popup whose list rv_selector_list holds the entries; the row
        // showing the entry's text is clicked.
        click(screen.findViewById(R.id.ib_office_add));
        RecyclerView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(com.raltevex.school.student.common.R.id.rv_selector_list);
        click(row(options, entry));
    }

    @Test
    public void manageApplyWithAttachmentsDetailsAndArrangement() throws Exception {
        logIn();
        // routeIntent lets ARouter resolve the path and returns the Intent it started, which
        // start() then builds into the screen.
        Activity manage = start(routeIntent("/dormitory/DormitoryManageActivity"));
        assertTrue(texts(manage.getWindow().getDecorView()).contains("宿舍管理|宿舍申请|宿舍安排|"));

        click(manage.findViewById(R.id.tv_dormitory_apply));
        DormitoryApplyActivity applications = start(nextStarted());
        assertEquals("宿舍申请", ((android.widget.TextView) applications.findViewById(R.id.tv_title_name)).getText().toString());
        // The list is not left refreshing right after the screen starts.
        assertFalse(((SwipeRefreshLayout) applications.findViewById(R.id.swipe_layout)).isRefreshing());

        assertTrue(applications.findViewById(R.id.iv_right).isShown());
        click(applications.findViewById(R.id.iv_right));
        DormitoryApplySubmitActivity submit = start(nextStarted());
        // Wheel 2 with 0 steps moves nothing, so confirming keeps the picker's initial date,
        // today.
        pick(submit, R.id.ll_start_time, 2, 0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((android.widget.TextView) submit.findViewById(R.id.tv_start_time)).getText().toString());

        // From the album: a photo and a picture too large (noise does not compress below 5 MB).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File small = new File(dir, "room.jpg");
        // 60 by 40 black pixels: a file far under the limit.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", small);
        // 1400 × 1400 pixels at 3 bytes each is 5,880,000 bytes of random colour, above 5 MB. The
        // fixed seed writes the same file on every run.
        BufferedImage noise = new BufferedImage(1400, 1400, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 1400; x++) {
            for (int y = 0; y < 1400; y++) {
                noise.setRGB(x, y, random.nextInt(0x1000000));
            }
        }
        File large = new File(dir, "scan.png");
        ImageIO.write(noise, "png", large);
        choose(submit, "相册");
        // The album entry starts a screen for a result, and its answer is delivered here by hand,
        // with both pictures under "album_photo_list".
        ShadowActivity.IntentForResult album = shadowOf(submit).getNextStartedActivityForResult();
        ArrayList<PhotoItem> picked = new ArrayList<>();
        picked.add(photo(small));
        picked.add(photo(large));
        shadowOf(submit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("album_photo_list", picked));
        RecyclerView files = submit.findViewById(R.id.rv_file);
        waitUntil(() -> files.getVisibility() == View.VISIBLE);
        assertEquals("暂不支持5M以上的文件~", ShadowToast.getTextOfLatestToast());
        // Only the small picture is kept.
        assertEquals(1, files.getAdapter().getItemCount());

        // The camera entry opens the camera (asked to write its photo to a file of the app).
        choose(submit, "拍照");
        ShadowActivity.IntentForResult camera = shadowOf(submit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertTrue(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) instanceof Uri);
        // Cancelling the camera adds nothing; the list still holds one picture below.
        shadowOf(submit).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);

        // The attached picture opens in the viewer; the remove button takes it off the list.
        click(files.getChildAt(0));
        Intent viewer = nextStarted();
        assertEquals(ImgDetailActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the pictures as a string list under "object", here only the one
        // attached.
        assertEquals(1, viewer.getStringArrayListExtra("object").size());
        click(files.getChildAt(0).findViewById(R.id.iv_remove));
        assertEquals(0, files.getAdapter().getItemCount());
        // With no pictures left the list hides.
        assertEquals(View.GONE, files.getVisibility());

        Activity details = start(routeIntent("/dormitory/DormitoryApplyDetailsActivity"));
        assertTrue(texts(details.getWindow().getDecorView()).contains("申请详情|审核中|申请人|"));
        // The management screen started first is still alive, so its arrangement entry can be
        // clicked after the other screens.
        click(manage.findViewById(R.id.tv_dormitory_arrange));
        Activity arrangement = start(nextStarted());
        assertTrue(texts(arrangement.getWindow().getDecorView()).contains("宿舍安排|"));
    }
}
