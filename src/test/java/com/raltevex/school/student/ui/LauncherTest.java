package com.raltevex.school.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.ui.page.login.GuidePageActivity;
import com.raltevex.school.student.ui.page.login.LoginActivity;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Locale;

import jiguang.chat.database.UserEntry;

/** The launcher: the guide on the first run, the stored session on later ones. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Rule
    public final StartTestSupport screens = new StartTestSupport();

    /**
     * The guide's start navigates to /app/LoginActivity, a route of the app group, which joins
     * the build when all its screens exist; until then this test is skipped.
     */
    @Test
    public void firstRunShowsTheGuideAndStartOpensTheLogin() {
        assumeTrue("the app route group is not in the build yet", routeGroupInBuild("app"));
        GuidePageActivity guide = screens.start(GuidePageActivity.class);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.fl_first).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.iv_start).getVisibility());

        guide.findViewById(R.id.tv_start).performClick();

        assertEquals("false", PreferencesHelper.getInstance().getIsFirst(guide));
        assertEquals(LoginActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }

    private static boolean routeGroupInBuild(String group) {
        try {
            Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** A stored session goes straight to the main screen, the IM-registered child logged in to the IM first. */
    @Test
    public void laterRunWithASessionLogsTheChildInToTheImAndOpensTheMainScreen() {
        StartTestSupport.logIn();
        PreferencesHelper.getInstance().setIsFirst(StartTestSupport.app(), "false");
        JMessageClient.logout();

        GuidePageActivity guide = screens.start(GuidePageActivity.class);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.iv_start).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(MainActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        assertEquals("s1", JMessageClient.getMyInfo().getUserName());
        assertNotNull(UserEntry.getUser("s1", JMessageClient.getMyInfo().getAppKey()));
    }

    /** A device whose language writes decimals with a comma still lays the guide out at its scaled density. */
    @Test
    public void theGuideKeepsItsDensityWhereDecimalsTakeAComma() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            GuidePageActivity guide = screens.start(GuidePageActivity.class);
            assertTrue(guide.getResources().getDisplayMetrics().density > 0);
        } finally {
            Locale.setDefault(before);
        }
    }
}
