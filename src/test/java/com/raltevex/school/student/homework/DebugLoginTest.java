/*
 * Checks that the homework module's debug TestActivity starts with no stored token and stores a
 * 32-character token after its login button is pressed. The looper is paused, so the test drives
 * the main looper with waitUntil until the success toast appears, while the login's answer comes
 * from another thread. tearDown destroys the started activities.
 */
package com.raltevex.school.student.homework;

import android.content.Intent;

import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.homework.debug.TestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import static com.raltevex.school.student.homework.HomeworkTestSupport.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DebugLoginTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** The module's debug screen logs in with its fixed account and keeps the token. */
    @Test
    public void debugScreenLogsInWithItsAccount() {
        TestActivity screen = start(TestActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        // An empty string is the stored token before any login.
        assertEquals("", PreferencesHelper.getInstance().getToken(screen));
        screen.findViewById(R.id.btn_login).performClick();
        // Waits for up to 10 seconds of repeated looper runs, because the toast is shown only
        // after the login request completes.
        waitUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(32, PreferencesHelper.getInstance().getToken(screen).length());
    }
}
