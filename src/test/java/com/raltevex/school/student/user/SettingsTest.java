/*
 * Drives the user module's settings screen and the screens it opens under Robolectric, each test
 * first logging in a parent through the support helpers. A tap only records an intent: opened
 * checks that the intent names the expected screen, and start builds that screen from the same
 * intent, so every hop runs as click, opened, start. Started screens go into a shared list that
 * the Screens rule empties after each test. Outcomes are read from views, toasts, the last dialog,
 * and the lines appended to the server log that log() rereads.
 */
package com.raltevex.school.student.user;

import static com.raltevex.school.student.user.UserTestSupport.PASSWORD;
import static com.raltevex.school.student.user.UserTestSupport.app;
import static com.raltevex.school.student.user.UserTestSupport.click;
import static com.raltevex.school.student.user.UserTestSupport.confirm;
import static com.raltevex.school.student.user.UserTestSupport.dialog;
import static com.raltevex.school.student.user.UserTestSupport.log;
import static com.raltevex.school.student.user.UserTestSupport.login;
import static com.raltevex.school.student.user.UserTestSupport.mineTab;
import static com.raltevex.school.student.user.UserTestSupport.newParent;
import static com.raltevex.school.student.user.UserTestSupport.opened;
import static com.raltevex.school.student.user.UserTestSupport.start;
import static com.raltevex.school.student.user.UserTestSupport.text;
import static com.raltevex.school.student.user.UserTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.webkit.WebView;

import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.ui.MainActivity;
import com.raltevex.school.student.ui.page.login.LoginActivity;
import com.raltevex.school.student.user.ui.page.AboutActivity;
import com.raltevex.school.student.user.ui.page.FeedBackActivity;
import com.raltevex.school.student.user.ui.page.HelpActivity;
import com.raltevex.school.student.user.ui.page.SetNewPwdActivity;
import com.raltevex.school.student.user.ui.page.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

/** The settings screen and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit requires the rule field to be public; its after() destroys and forgets every
     * controller that start registered, so the shared list starts empty in each test.
     */
    @Rule
    public final UserTestSupport.Screens screens = new UserTestSupport.Screens();

    /**
     * Settings hands over only an intent; building SetNewPwdActivity from that same intent gives
     * it any extras settings put there.
     */
    private static SetNewPwdActivity changePasswordScreen() {
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.layout_modify_pwd);
        return start(SetNewPwdActivity.class, opened(SetNewPwdActivity.class));
    }

    /**
     * All three fields are overwritten on each call, so no text from an earlier attempt survives
     * into the next check.
     */
    private static void type(SetNewPwdActivity screen, String old, String next, String again) {
        ((EditText) screen.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(next);
        ((EditText) screen.findViewById(R.id.et_confirm_pwd)).setText(again);
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        // A fresh random phone is used because this test changes the password, and the seeded
        // PARENT_TEL account must keep PASSWORD for the tests that log in with it.
        String tel = newParent();
        SetNewPwdActivity screen = changePasswordScreen();
        assertEquals("账号    " + tel, text(screen, R.id.tv_tel));
        type(screen, PASSWORD, "Newpass456", "Newpass456");
        click(screen, R.id.tv_submit);
        // The null check comes first, so the wait keeps polling instead of failing while the
        // latest dialog lacks the message view.
        waitUntil("the success notice", () -> dialog().findViewById(com.raltevex.school.student.common.R.id.tv_succeed_msg) != null
                && "密码修改成功".equals(text(dialog().getWindow().getDecorView(), com.raltevex.school.student.common.R.id.tv_succeed_msg)));

        login(tel, "Newpass456");
        // blockingFirst rethrows the refused login as a RuntimeException; fail throws an
        // AssertionError, which is not caught here, so a successful old-password login still fails
        // the test.
        try {
            login(tel, PASSWORD);
            fail("the old password still logs in");
        } catch (RuntimeException expected) {
            // refused: 密码错误
        }
    }

    @Test
    public void passwordRulesAreCheckedBeforeAnythingIsSent() {
        newParent();
        SetNewPwdActivity screen = changePasswordScreen();
        // The log size is noted now so that the check at the end looks only at lines written
        // during the three attempts below.
        int logged = log().size();
        // The confirm value has 7 characters, so submit stays disabled even though the other two
        // fields have 8 and 9.
        type(screen, PASSWORD, "Newpass45", "Newpas4");
        assertFalse("submit needs 8 characters in each field", screen.findViewById(R.id.tv_submit).isEnabled());

        // Eleven letters pass the length rule and enable submit, but with no digit the click ends
        // in the toast instead of a request.
        type(screen, PASSWORD, "newpassword", "newpassword");
        assertTrue(screen.findViewById(R.id.tv_submit).isEnabled());
        click(screen, R.id.tv_submit);
        assertEquals("密码请输入数字和字母的结合", ShadowToast.getTextOfLatestToast());

        // Both values are valid but differ, so the mismatch dialog is expected.
        type(screen, PASSWORD, "Newpass456", "Newpass789");
        click(screen, R.id.tv_submit);
        assertEquals("新密码输入错误", text(dialog().getWindow().getDecorView(), com.raltevex.school.student.common.R.id.tv_succeed_msg));
        // No appended line may name the password-change call, which shows that none of the three
        // rejected attempts reached the server.
        assertTrue(log().subList(logged, log().size()).stream().noneMatch(line -> line.contains("updateParentPasswordInCenter")));
    }

    @Test
    public void helpShowsTheFaqPageAndSendsFeedback() throws Exception {
        String tel = newParent();
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.layout_help);
        HelpActivity help = start(HelpActivity.class, opened(HelpActivity.class));
        // The shadow WebView only records the URL it was given, so the asset's presence is checked
        // separately below.
        assertEquals("file:///android_asset/faq/list.html", shadowOf((WebView) help.findViewById(R.id.wv_container)).getLastLoadedUrl());
        try (InputStream page = app().getAssets().open("faq/list.html")) {
            // read() returns -1 at end of stream, so this fails if the asset is missing or empty.
            assertTrue(page.read() > 0);
        }

        click(help, R.id.tv_right);
        FeedBackActivity feedback = start(FeedBackActivity.class, opened(FeedBackActivity.class));
        assertFalse(feedback.findViewById(R.id.tv_submit).isEnabled());
        ((EditText) feedback.findViewById(R.id.et_content)).setText(" 希望增加作业提醒 ");
        // The text is 10 characters with its surrounding spaces and 8 without, so the counter
        // counts the trimmed text; the log line below also expects it trimmed.
        assertEquals("8/120", text(feedback, R.id.tv_count));
        click(feedback, R.id.tv_submit);
        // The screen finishes only after the reply arrives on the io thread, hence the wait.
        waitUntil("the screen to close", feedback::isFinishing);
        assertTrue(log().stream().anyMatch(line -> line.endsWith("feedback from " + tel + ": 希望增加作业提醒")));
    }

    @Test
    public void aboutShowsTheInstalledVersion() {
        newParent();
        click(start(SettingsActivity.class), R.id.layout_about);
        AboutActivity about = start(AboutActivity.class, opened(AboutActivity.class));
        assertEquals("当前版本 V1.0", text(about, R.id.tv_version));
    }

    @Test
    public void clearingTheCacheAsksFirstThenEmptiesIt() throws Exception {
        newParent();
        // The parent directory has to exist before createNewFile; the assert fails if the file was
        // left over, since createNewFile returns false then.
        File cached = new File(app().getCacheDir(), "image_manager_disk_cache/photo.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.layout_clean_cache);
        // The first tap only asks; the file must still be there until the dialog is confirmed.
        assertTrue(cached.exists());
        confirm();
        assertFalse(cached.exists());
        assertEquals("清理完毕", text(dialog().getWindow().getDecorView(), com.raltevex.school.student.common.R.id.tv_succeed_msg));
    }

    @Test
    public void logoutFromTheMineTabReturnsToTheLoginScreen() {
        newParent("陈雨桐");
        MainActivity main = start(MainActivity.class);
        // mineTab taps tab 3 and waits for the fragment tagged 我的 to be visible before its
        // settings entry is tapped.
        click(mineTab(main).getView().findViewById(R.id.layout_settings));
        SettingsActivity settings = start(SettingsActivity.class, opened(SettingsActivity.class));
        click(settings, R.id.tv_logout);
        assertEquals("退出登录", text(dialog().getWindow().getDecorView(), com.raltevex.school.student.common.R.id.tv_title));
        // Showing the logout dialog alone must not close the main screen.
        assertFalse(main.isFinishing());
        confirm();
        opened(LoginActivity.class);
        assertTrue(main.isFinishing());
        // After logout the token reads as an empty string, and both stored entities are gone.
        assertEquals("", PreferencesHelper.getInstance().getToken(app()));
        assertNull(UserManager.getInstance().getParentEntity(app()));
        assertNull(UserManager.getInstance().getChildEntity(app()));
    }
}
