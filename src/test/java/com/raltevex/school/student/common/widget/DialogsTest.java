/*
 * Robolectric tests of the common module's dialogs and wheel popup, each shown over a
 * SearchActivity. setUp routes RxJava's computation scheduler to a TestScheduler, and tearDown
 * resets the plugins. passSeconds therefore moves timed dialogs forward by advancing that virtual
 * clock and then draining the main looper. The tests check the texts each dialog shows and that
 * its buttons run the given callbacks and close it. They also check the success dialog's
 * self-dismissal, the countdown that finishes its host, and the window dimming while the popup is
 * shown.
 */
package com.raltevex.school.student.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.base.search.SearchActivity;
import com.raltevex.school.student.common.data.entity.ItemEntity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Common's dialogs, shown from one of its screens. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private SearchActivity activity;
    /**
     * Records which callbacks ran, in order, across one test.
     */
    private final List<String> clicks = new ArrayList<>();
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // Schedulers.computation() passes its scheduler through this handler on each call, so
        // every timer that a dialog starts during the test runs on the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        activity = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.newIntent(RuntimeEnvironment.getApplication(), "member")).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Returns null for a view that is not visible, so an unset, hidden title shows up as null in
     * the expected lists.
     */
    private static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * Advancing the clock fires the timers that are due. Their work may be posted to the main
     * thread, so the looper is drained afterwards.
     */
    private void passSeconds(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageAndCommonDialogsReportTheirButtons() {
        // The cancel label is passed as an empty string, yet the check below expects the default
        // cancel text, so an empty label falls back to that default.
        new MessageDialog(activity).build().setTitle("温馨提示").setMessage("确认提交？")
                .setCancel("", v -> clicks.add("cancel")).setConfirm("提交", v -> clicks.add("confirm")).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("温馨提示", "确认提交？", "取消", "提交"), Arrays.asList(text(dialog, R.id.tv_title),
                text(dialog, R.id.tv_msg), text(dialog, R.id.tv_cancel), text(dialog, R.id.tv_confirm)));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());

        new CommonDialog.Builder(activity).setMessage("已保存").setConfirmButton("知道了", v -> clicks.add("ok")).show();
        dialog = ShadowDialog.getLatestDialog();
        // This builder is given no title, so the title view is hidden and reads as null.
        assertEquals(Arrays.asList(null, "已保存", "知道了"), Arrays.asList(text(dialog, R.id.dialog_title),
                text(dialog, R.id.dialog_message), text(dialog, R.id.tv_confirm)));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Only the two confirm buttons were clicked, so no cancel entry appears.
        assertEquals(Arrays.asList("confirm", "ok"), clicks);
    }

    @Test
    public void loadingSuccessAndCountdownDialogsShowAndClose() {
        // showLoading and hideLoading come from the activity's base class and show and close a
        // dialog.
        activity.showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        activity.hideLoading();
        assertFalse(loading.isShowing());

        new SuccessDialog(activity).build().setMessage("提交成功").show();
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("提交成功", text(success, R.id.tv_succeed_msg));
        // After one second the success dialog is still up; after the second it has closed itself.
        passSeconds(1);
        assertTrue(success.isShowing());
        passSeconds(1);
        assertFalse(success.isShowing());

        new CountdownDialog(activity).build().setTitle("即将退出").show();
        Dialog countdown = ShadowDialog.getLatestDialog();
        // Advancing by zero fires the countdown's first tick, which shows 5s. Four more seconds
        // bring it to 1s, and the fifth closes the dialog and finishes the host activity.
        passSeconds(0);
        assertEquals("5s", text(countdown, R.id.tv_time));
        passSeconds(4);
        assertEquals("1s", text(countdown, R.id.tv_time));
        assertFalse(activity.isFinishing());
        passSeconds(1);
        assertFalse(countdown.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wheelSelectorPopupReportsChosenItem() {
        WheelSelectorPopup popup = new WheelSelectorPopup.Builder(activity)
                .setItems(Arrays.asList(new ItemEntity("1", "一年级"), new ItemEntity("2", "二年级")))
                .setConfirm("选好了", (p, id, name) -> clicks.add(id + name))
                .setCancel(null, (p, id, name) -> clicks.add("cancel" + id + name))
                .build();
        View anchor = activity.getWindow().getDecorView();
        // Selecting id "2" before showing makes confirm report that item, recorded as its id
        // followed by its name.
        popup.setCurrentById("2");
        popup.show(anchor);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.contentView.isAttachedToWindow());
        // While the popup is attached, the host window's alpha is 0.7. Dismissing it restores 1.
        assertEquals(0.7f, activity.getWindow().getAttributes().alpha, 0f);
        popup.contentView.findViewById(R.id.tv_confirm).performClick();
        assertFalse(popup.contentView.isAttachedToWindow());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);

        // The popup can be shown again after a dismiss. The cancel callback's id and name add
        // nothing to the recorded text, so it logs just "cancel".
        popup.show(anchor);
        popup.contentView.findViewById(R.id.tv_cancel).performClick();
        assertEquals(Arrays.asList("2二年级", "cancel"), clicks);
    }
}
