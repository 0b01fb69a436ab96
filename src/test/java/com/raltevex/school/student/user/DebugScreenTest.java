/*
 * Checks that the login button on the user module's debug screen shows the loading dialog. It also
 * checks that the button sends no login request, by comparing the request log before and after the
 * tap.
 */
package com.raltevex.school.student.user;

import static com.raltevex.school.student.user.UserTestSupport.click;
import static com.raltevex.school.student.user.UserTestSupport.dialog;
import static com.raltevex.school.student.user.UserTestSupport.log;
import static com.raltevex.school.student.user.UserTestSupport.start;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import com.raltevex.school.student.user.debug.TestUserActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user module's debug screen shows the running dialog on login and builds its request only. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreenTest {

    @Rule
    public final UserTestSupport.Screens screens = new UserTestSupport.Screens();

    @Test
    public void loginShowsTheRunningDialogAndSendsNothing() {
        TestUserActivity screen = start(TestUserActivity.class);
        // The log size before the tap; only lines added after it are searched below.
        int logged = log().size();
        click(screen, R.id.btn_login);
        assertNotNull(dialog().findViewById(com.raltevex.school.student.common.R.id.iv_loading));
        assertTrue(log().subList(logged, log().size()).stream().noneMatch(line -> line.contains("/bmp/login/")));
    }
}
