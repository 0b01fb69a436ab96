/*
 * Tests the visitor screens under Robolectric, using native graphics so that a real JPEG can be
 * decoded into the photo view. The first test reads the visitor list, registers a visitor with an
 * album photo (answering the album request by hand), checks validation and the detail screen shown
 * after submission, then reopens the list to see the new pending row and a refused visitor's
 * reason. The second test switches the stored child permissions to card mode and walks the form's
 * checks in order, then restores face mode and submits without a photo to see the server's
 * refusal. The first test starts every screen from the intent that the previous one launched.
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
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.raltevex.school.student.attendance.ui.page.VisitorDetailActivity;
import com.raltevex.school.student.attendance.ui.page.VisitorEditActivity;
import com.raltevex.school.student.attendance.ui.page.VisitorListActivity;
import com.raltevex.school.student.common.album.bean.PhotoItem;
import com.raltevex.school.student.common.data.local.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import java.util.ArrayList;
import java.util.Calendar;

/** The visitor list, a registration with a photo from the album, its detail, and a listed visitor's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitorsTest {

    @Test
    public void registerAVisitorAndSeeTheDetails() throws Exception {
        logIn();
        VisitorListActivity visitors = start(routeIntent("/attendance/VisitorListActivity"));
        RecyclerView list = visitors.findViewById(R.id.rv_list);
        // The list loads asynchronously; the test waits for a known visitor before checking rows.
        waitUntil(() -> texts(list).contains("访问人：张秀英"));
        // Each row reads visitor name, time span with seconds joined by " ~ ", then the approval
        // state.
        assertTrue(texts(list), texts(list).contains("访问人：刘建国|2026-12-09 16:00:00 ~ 2026-12-09 17:00:00|审批通过|"));

        click(visitors.findViewById(R.id.iv_right));
        VisitorEditActivity edit = start(nextStarted());
        String shown = texts(edit.getWindow().getDecorView());
        // With the permissions as stored at login the form shows the face-mode hint; the second
        // test gets the card-mode hint by switching them.
        assertTrue(shown, shown.contains("访客到校时请正对闸机摄像头"));

        // A photo from the album (as the album screen answers).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The drawable shown before any photo is kept so the test can tell by identity when the
        // picked photo replaces it.
        ImageView head = edit.findViewById(R.id.iv_head);
        Drawable placeholder = head.getDrawable();
        // Tapping the photo opens a popup whose rv_selector_list offers the photo sources.
        click(head);
        RecyclerView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(com.raltevex.school.student.common.R.id.rv_selector_list);
        click(row(options, "去相册选择"));
        // The album is started for a result; its request is captured so the result can be sent
        // back to the same request.
        ShadowActivity.IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "visitor.jpg");
        // A 40×40 JPEG written to the cache directory is enough for the form to decode and show.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        PhotoItem item = new PhotoItem();
        item.setPath(photo.getPath());
        item.setUri(android.net.Uri.fromFile(photo).toString());
        ArrayList<PhotoItem> picked = new ArrayList<>();
        picked.add(item);
        // The result uses the "album_photo_list" extra holding a list of PhotoItem, which is the
        // same key the album picker returns its selection under.
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("album_photo_list", picked));
        // Loading the photo into the view is asynchronous, so the test waits until the drawable
        // changes.
        waitUntil(() -> head.getDrawable() != placeholder);

        ((EditText) edit.findViewById(R.id.et_name)).setText("王大伟");
        ((EditText) edit.findViewById(R.id.et_contract)).setText("1370000");
        ((EditText) edit.findViewById(R.id.et_reason)).setText("到校参加家长会");
        // One hour apart (the picker starts at now; at 23 o'clock the start moves an hour back).
        pick(edit, R.id.ll_start_time, 3, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 23 ? -1 : 0);
        // The end is picked at the same column with offset 1.
        pick(edit, R.id.ll_end_time, 3, 1);
        // The seven-digit phone number is refused before any request is sent, and the form stays
        // open.
        click(edit.findViewById(R.id.tv_submit));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.et_contract)).setText("13700000031");
        click(edit.findViewById(R.id.tv_submit));
        // A valid number lets the submission go through; the form finishes, shows "提交成功" and
        // launches the new visitor's detail.
        waitUntil(edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        VisitorDetailActivity submitted = start(nextStarted());
        shown = texts(submitted.getWindow().getDecorView());
        // The detail text starts with its title, then the pending state, then name and phone, in
        // that order.
        assertTrue(shown, shown.startsWith("访客详情|审批中|访客姓名|王大伟|联系电话|13700000031|"));
        assertTrue(shown, shown.contains("访客事由|到校参加家长会|"));
        // The uploaded photo is shown on the detail screen.
        assertTrue(((ImageView) submitted.findViewById(R.id.iv_head)).getDrawable() != null);

        // A fresh list screen is started so that it loads again and includes the new visitor.
        VisitorListActivity again = start(routeIntent("/attendance/VisitorListActivity"));
        RecyclerView listAgain = again.findViewById(R.id.rv_list);
        waitUntil(() -> texts(listAgain).contains("访问人：王大伟"));
        // The new visitor is pending.
        assertTrue(texts(row(listAgain, "访问人：王大伟")).endsWith("审批中|"));
        click(row(listAgain, "访问人：张秀英"));
        VisitorDetailActivity refused = start(nextStarted());
        shown = texts(refused.getWindow().getDecorView());
        // A refused visitor's detail shows "不通过" and the refusal reason.
        assertTrue(shown, shown.contains("访客详情|不通过|访客姓名|张秀英|") && shown.contains("不通过原因|照片不清晰，请重新上传正面照|"));
    }

    /** The form's checks in turn (card mode: the school admits visitors by ID card), and the server's photo rule. */
    @Test
    public void formChecksAsWritten() throws Exception {
        logIn();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The child permissions stored at login are kept so they can be restored for the face-mode
        // part below.
        String permissions = PreferencesHelper.getInstance().getString(app, "key_user_child_permission");
        // Replacing identifyFace with identifyCard in that string puts the form in card mode; the
        // screen is started only afterwards, so it reads the changed value.
        PreferencesHelper.getInstance().setString(app, "key_user_child_permission", permissions.replace("identifyFace", "identifyCard"));
        VisitorEditActivity edit = start(new Intent(app, VisitorEditActivity.class));
        assertTrue(texts(edit.getWindow().getDecorView()).contains("访客到校时请在闸机处刷身份证"));
        ((EditText) edit.findViewById(R.id.et_name)).setText("王大伟");
        ((EditText) edit.findViewById(R.id.et_contract)).setText("13700000032");
        ((EditText) edit.findViewById(R.id.et_reason)).setText(new String(new char[101]).replace('\0', '事'));
        // Both times use column 0, unlike the face part below, which uses column 3.
        pick(edit, R.id.ll_start_time, 0, 0);
        pick(edit, R.id.ll_end_time, 0, 1);
        click(edit.findViewById(R.id.tv_submit));
        // The reason is 101 characters long, one over the 100-character limit that this toast
        // names.
        assertEquals("访客事由请控制在100个字以内", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_reason)).setText("送学习用品");
        ((EditText) edit.findViewById(R.id.et_card)).setText("11010519491231002");
        click(edit.findViewById(R.id.tv_submit));
        // The ID number has only 17 characters, so it is refused.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_card)).setText("11010519491231002X");
        click(edit.findViewById(R.id.tv_submit));
        // With an 18-character number ending in X accepted, the next check to fail is the visit
        // span, which this toast limits to seven days.
        assertEquals("访问时间段不超过七天", ShadowToast.getTextOfLatestToast());

        // By face, a visitor needs a photo: the server refuses one without, and the app says what photo to take.
        PreferencesHelper.getInstance().setString(app, "key_user_child_permission", permissions);
        // A new form is started after the permissions are restored, so it is in face mode, and no
        // photo is given.
        VisitorEditActivity face = start(new Intent(app, VisitorEditActivity.class));
        ((EditText) face.findViewById(R.id.et_name)).setText("王大伟");
        ((EditText) face.findViewById(R.id.et_contract)).setText("13700000032");
        ((EditText) face.findViewById(R.id.et_reason)).setText("送学习用品");
        // As in the first test, the start goes back an hour at 23 o'clock so that the two picks
        // stay an hour apart.
        boolean lateHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 23;
        pick(face, R.id.ll_start_time, 3, lateHour ? -1 : 0);
        pick(face, R.id.ll_end_time, 3, 1);
        click(face.findViewById(R.id.tv_submit));
        // The refusal comes from the server, so the test waits for a toast that starts with
        // "请提供近照".
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("请提供近照"));
        assertTrue(!face.isFinishing());
    }
}
