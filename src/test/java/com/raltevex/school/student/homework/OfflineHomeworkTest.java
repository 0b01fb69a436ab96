/*
 * Walks an offline homework from the task list through its detail, the hand-in screen and the
 * report, then checks a report the teacher has remarked on. The hand-in test records a voice clip
 * through the recording popup, receives an album photo as an activity result, submits, and checks
 * that the report shows the same text, the clip's length, an uploaded file URL and one image. The
 * remark test replaces Robolectric's media info so it can see which data source a player was given
 * when a clip is tapped. The pen test checks only that the report's pen button starts OidActivity.
 */
package com.raltevex.school.student.homework;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.album.bean.PhotoItem;
import com.raltevex.school.student.common.data.entity.HomeworkAnnexEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.homework.data.entity.RecordingEntity;
import com.raltevex.school.student.homework.ui.page.HomeWorkActivity;
import com.raltevex.school.student.homework.ui.page.OffLineReportActivity;
import com.raltevex.school.student.ui.page.pen.OidActivity;
import com.raltevex.school.student.homework.ui.page.OfflineTaskDetailActivity;
import com.raltevex.school.student.homework.ui.page.OfflineToFinishActivity;
import com.raltevex.school.student.homework.ui.page.TaskListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.raltevex.school.student.homework.HomeworkTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineHomeworkTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** The detail, then text, a photo and a recorded clip handed in; the report shows them. */
    @Test
    public void offlineHomeworkIsHandedInWithTextPhotoAndVoiceAndReported() throws IOException {
        HomeWorkActivity home = openHomework();
        RecyclerView tasks = list(home, TaskListFragment.class);
        // The task row is found by its title, so the test does not depend on where the task sits
        // in the list.
        clickRow(tasks, names(tasks).indexOf("朗读《富饶的西沙群岛》"), R.id.ll_task_item);
        OfflineTaskDetailActivity detail = next(OfflineTaskDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_task_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("朗读《富饶的西沙群岛》", title.getText().toString());
        assertEquals("周敏", ((TextView) detail.findViewById(R.id.tv_from_name)).getText().toString());
        // The teacher's detail carries one image and one voice attachment.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_task_img)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_task_voice)).getAdapter().getItemCount());

        click(detail.findViewById(R.id.tv_task_to_finish));
        OfflineToFinishActivity finish = next(OfflineToFinishActivity.class);
        ((EditText) finish.findViewById(R.id.et_offline_finish_content)).setText("第二、三自然段已朗读，生字已抄写。");

        // A voice clip: the recorder writes the microphone's sound to its file (here: these bytes).
        click(finish.findViewById(R.id.iv_offline_finish_add_voice));
        // The most recent popup window is the recording panel that the add-voice tap just opened.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(panel.findViewById(R.id.iv_start_record));
        // A visible chronometer means recording has started, so the clock can be advanced.
        waitUntil(() -> panel.findViewById(R.id.chronometer_record_time).getVisibility() == View.VISIBLE);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // A second tap on the same button stops the recording and adds the clip to the list.
        click(panel.findViewById(R.id.iv_start_record));
        RecyclerView clips = finish.findViewById(R.id.rv_task_voice);
        waitUntil(() -> count(clips) == 1);
        // The first data item of the clip adapter is the recording, and its file path and length
        // are reused below.
        RecordingEntity clip = (RecordingEntity) ((BaseQuickAdapter<?, ?>) clips.getAdapter()).getData().get(0);
        assertTrue(clip.getLength() >= 2);
        // The recording file is filled with 2048 bytes before submitting.
        write(new File(clip.getFilePath()), 2048);

        // A photo from the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Row 0 of the image list is the cell that opens the picker popup.
        clickRow(finish.findViewById(R.id.rv_task_image), 0, 0);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickRow(picker.findViewById(R.id.rv_selector_list), 0, 0);
        // The album was started for a result, and that intent is kept so the result can be
        // delivered against it.
        Intent album = shadowOf(finish).getNextStartedActivityForResult().intent;
        PhotoItem photo = new PhotoItem();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        // A blank 60×80 PNG in the cache folder stands as the chosen page.
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "png", png);
        photo.setPath(png.getPath());
        ArrayList<PhotoItem> photos = new ArrayList<>();
        photos.add(photo);
        // The result returns the photo list under the "album_photo_list" extra with RESULT_OK, the
        // same way the album screen would.
        shadowOf(finish).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("album_photo_list", photos));
        RecyclerView images = finish.findViewById(R.id.rv_task_image);
        // A single returned photo brings the list to two cells, so the list holds one cell besides
        // the photo.
        waitUntil(() -> count(images) == 2);

        click(finish.findViewById(R.id.tv_submit));
        // Submitting asks for confirmation first, and the dialog's confirm button sends the
        // hand-in.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(finish::isFinishing);
        // The detail screen closes together with the hand-in screen, so the user lands back on the
        // list.
        assertTrue(detail.isFinishing());

        // The report is reached by route, with "id" as the homework and "id1" as the student.
        ARouter.getInstance().build("/hw/OffLineReportActivity").withString("id", "hw42").withString("id1", "s4").navigation();
        OffLineReportActivity report = next(OffLineReportActivity.class);
        TextView content = report.findViewById(R.id.tv_complete_content);
        waitUntil(() -> content.getText().length() > 0);
        assertEquals("第二、三自然段已朗读，生字已抄写。", content.getText().toString());
        assertEquals("已按时完成", ((TextView) report.findViewById(R.id.tv_finish_status)).getText().toString());
        RecyclerView handedInClips = report.findViewById(R.id.rv_complete_voice);
        HomeworkAnnexEntity handedIn = (HomeworkAnnexEntity) ((BaseQuickAdapter<?, ?>) handedInClips.getAdapter()).getData().get(0);
        // The handed-in clip's time is the recorded length written as a string, for example 3
        // becomes "3".
        assertEquals(String.valueOf(clip.getLength()), handedIn.getTime());
        // A file URL under "/upload/" shows the clip was uploaded and was not kept as a local
        // path.
        assertTrue(handedIn.getFileUrl().startsWith("/upload/"));
        assertEquals(1, count(report.findViewById(R.id.rv_complete_img)));
        // This hand-in has no teacher remark, so the remark block is gone; the next test checks
        // the opposite case.
        assertEquals(View.GONE, report.findViewById(R.id.rl_comment_view).getVisibility());
    }

    /** A handed-in homework the teacher has remarked on shows the remark in its report. */
    @Test
    public void reportShowsTheTeachersRemark() {
        login();
        // Every data source reports a 3000 ms duration with no preparation delay, so players
        // created by the report can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each created player's shadow is collected so the test can later check which source one
        // of them was given.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ARouter.getInstance().build("/hw/OffLineReportActivity").withString("id", "hw44").withString("id1", "s4").navigation();
        OffLineReportActivity report = next(OffLineReportActivity.class);
        TextView remark = report.findViewById(R.id.tv_comment_content);
        waitUntil(() -> remark.getText().length() > 0);
        assertEquals(View.VISIBLE, report.findViewById(R.id.rl_comment_view).getVisibility());
        assertEquals("书写工整，朗读流利，继续加油！", remark.getText().toString());
        assertEquals("周敏:", ((TextView) report.findViewById(R.id.tv_teacher_name)).getText().toString());
        assertEquals("已抄写完成，请老师检查。", ((TextView) report.findViewById(R.id.tv_complete_content)).getText().toString());

        // The handed-in clip plays from the server that named it.
        clickRow(report.findViewById(R.id.rv_complete_voice), 0, R.id.id_num);
        // The expected source is the server path turned into a full resource URL by toResUrl.
        DataSource clip = DataSource.toDataSource(CommonUtils2.toResUrl("/homework/hs44-read.mp3"));
        // A player only has to exist with that source; playback itself is not checked.
        assertTrue(players.stream().anyMatch(player -> clip.equals(player.getDataSource())));
    }

    /** The report's pen button opens the pen screen through its route. */
    @Test
    public void thePenButtonOfTheReportOpensThePenScreen() {
        login();
        ARouter.getInstance().build("/hw/OffLineReportActivity").withString("id", "hw44").withString("id1", "s4").navigation();
        OffLineReportActivity report = next(OffLineReportActivity.class);
        report.findViewById(R.id.tv_pen).performClick();
        // next fails unless OidActivity is the screen that was started.
        next(OidActivity.class);
    }

    /**
     * Creates the parent folders, then writes size zero bytes, replacing anything already in the
     * file.
     */
    private static void write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}
