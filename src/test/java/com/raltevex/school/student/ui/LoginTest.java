/*
 * Drives the password login screen through the StartTestSupport rule: each attempt starts a fresh
 * LoginActivity, types into the phone and password LoginEditView fields and taps the login button.
 * The tests then check what the login stored and which screen it started. The stored state is the
 * token in PreferencesHelper, the parent, child and permission entities in UserManager, the IM
 * user, and the phone history kept as a JSON array under the "key_history_photo" preference.
 * Answers come asynchronously, so each check after a click goes through nextStarted or waitUntil.
 * The rule destroys every screen it started once each test ends.
 */
package com.raltevex.school.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.ui.page.home.HomeFragment;
import com.raltevex.school.student.ui.page.login.LoginActivity;
import com.raltevex.school.student.ui.widget.LoginEditView;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The password login (started as ARouter starts /app/LoginActivity: no extras). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final StartTestSupport screens = new StartTestSupport();

    /**
     * Set by each submit call to the login screen it started; tests read views from it and use it
     * as the Context for preference and UserManager reads.
     */
    private LoginActivity login;

    /**
     * Starts a new login screen on every call instead of reusing one, so each attempt begins from
     * the screen's initial state. The click only sends the request; callers wait for its outcome
     * themselves.
     */
    private void submit(String phone, String password) {
        login = screens.start(LoginActivity.class);
        ((LoginEditView) login.findViewById(R.id.view_phone)).getEtContent().setText(phone);
        ((LoginEditView) login.findViewById(R.id.view_pwd)).getEtContent().setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    /**
     * A failed login must leave all three stores the successful one writes untouched; an absent
     * token reads back as the empty string, not null.
     */
    private static void assertNothingStored() {
        assertEquals("", PreferencesHelper.getInstance().getToken(StartTestSupport.app()));
        assertNull(UserManager.getInstance().getParentEntity(StartTestSupport.app()));
        assertNull(UserManager.getInstance().getChildEntity(StartTestSupport.app()));
    }

    /** The seeded parent logs in and the main screen opens on the home tab. */
    @Test
    public void seededParentLogsInAndTheMainScreenOpensOnTheHomeTab() {
        // Logging out of the IM first means the later check that the IM user is s1 can only pass
        // if this login logged the child in.
        JMessageClient.logout();
        submit(StartTestSupport.TEL, StartTestSupport.PASSWORD);

        // nextStarted waits for the login answer, so the stored values below are read only after
        // the main screen was started.
        Intent main = StartTestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(PreferencesHelper.getInstance().getToken(login).isEmpty());
        assertEquals(StartTestSupport.TEL, UserManager.getInstance().getParentEntity(login).getTel());
        assertFalse(UserManager.getInstance().getChildPermissionEntity(login).isEmpty());
        assertEquals("s1", UserManager.getInstance().getChildEntity(login).getId());
        assertEquals("s1", JMessageClient.getMyInfo().getUserName());
        assertTrue(PreferencesHelper.getInstance().getString(login, "key_history_photo").contains(StartTestSupport.TEL));

        // The main screen is started from the very Intent the login sent, so it runs with the same
        // extras.
        MainActivity mainScreen = screens.start(main);
        FragmentTabHost tabs = mainScreen.findViewById(android.R.id.tabhost);
        assertEquals(0, tabs.getCurrentTab());
        // The home fragment is added only after the main looper runs, hence a wait rather than a
        // direct check.
        StartTestSupport.waitUntil(() -> mainScreen.getSupportFragmentManager().findFragmentByTag("首页") instanceof HomeFragment);
    }

    /** An empty or malformed phone is refused on the screen, a wrong password by the server; nothing is stored. */
    @Test
    public void badPhonesAndAWrongPasswordGiveTheirMessagesAndStoreNothing() {
        // The empty phone and the seven-digit phone both fail the length check on the screen
        // before any request, so the tip is visible straight after the click with no wait.
        for (String phone : new String[]{"", "1380000"}) {
            submit(phone, StartTestSupport.PASSWORD);
            TextView tip = login.findViewById(R.id.tv_phone_tip);
            assertEquals(View.VISIBLE, tip.getVisibility());
            assertEquals("请输入11位手机号码", tip.getText().toString());
            assertNothingStored();
        }

        // A well-formed phone passes the screen's check and reaches the server, whose refusal
        // comes back as a toast that has to be waited for.
        submit(StartTestSupport.TEL, "Wrong1234");
        StartTestSupport.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNothingStored();
    }

    /** The phone history keeps the last three numbers logged in with, oldest dropped, none twice; the next login screen offers the last. */
    @Test
    public void phoneHistoryKeepsTheLastThreeNumbers() {
        // Seeds a full history of three numbers, none of them the seeded phone.
        PreferencesHelper.getInstance().setString(StartTestSupport.app(), "key_history_photo", "[\"13800000002\",\"13800000003\",\"13800000004\"]");
        submit(StartTestSupport.TEL, StartTestSupport.PASSWORD);
        // Takes the first login's start of the main screen off the list, so the next nextStarted
        // sees only the second login's.
        StartTestSupport.nextStarted();
        // A second login with the same number checks duplicates: the first turns [2,3,4] into
        // [3,4,1] with the oldest dropped, and the second must leave it as [3,4,1].
        submit(StartTestSupport.TEL, StartTestSupport.PASSWORD);
        StartTestSupport.nextStarted();

        assertEquals("[\"13800000003\",\"13800000004\",\"13800000001\"]",
                PreferencesHelper.getInstance().getString(login, "key_history_photo"));
        // A fresh login screen fills the phone field with the last entry of the history.
        LoginActivity next = screens.start(LoginActivity.class);
        assertEquals(StartTestSupport.TEL, ((LoginEditView) next.findViewById(R.id.view_phone)).getEtContent().getText().toString());
    }

    /** The token the server hands out stays out of the system log. */
    @Test
    public void loginKeepsTheTokenOutOfTheLog() {
        submit(StartTestSupport.TEL, StartTestSupport.PASSWORD);
        StartTestSupport.nextStarted();
        String token = PreferencesHelper.getInstance().getToken(login);
        // Scans every log entry captured during the test; each entry's message is the failure
        // text, so a leaking entry is shown in the report.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(token));
        }
    }
}
