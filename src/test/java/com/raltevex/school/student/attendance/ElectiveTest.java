/*
 * Drives the elective screen through a Robolectric test: it logs in, opens the screen by its route
 * and checks the tab titles. It then checks both tab lists, the places-left text on all-electives
 * rows only, the switch to the second tab, and the back arrow that closes the screen. The list
 * helper finds each tab's list through the fragment built for it, using that fragment's "type"
 * argument.
 */
package com.raltevex.school.student.attendance;

import static com.raltevex.school.student.attendance.AttendanceTestSupport.click;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.logIn;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.routeIntent;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.start;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.texts;
import static com.raltevex.school.student.attendance.AttendanceTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltevex.school.student.elective.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The elective screen's two tabs and their lists. */
@RunWith(RobolectricTestRunner.class)
public class ElectiveTest {

    /**
     * Walks the fragments the activity's support fragment manager holds and returns the rv_list of
     * the first one whose "type" argument matches; it fails the test with an AssertionError when
     * none matches.
     */
    private static RecyclerView list(Activity screen, int type) {
        for (Fragment fragment : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("type") == type) {
                return fragment.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no list of type " + type);
    }

    @Test
    public void twoTabsWithTheirLists() throws Exception {
        logIn();
        // The session must exist before the screen starts, so logIn comes first.
        Activity screen = start(routeIntent("/elective/ElectiveIndexActivity"));
        View tabs = screen.findViewById(R.id.stl_elective_tab);
        // The expected string has each tab title followed by "|", so a missing, extra or reordered
        // tab fails the comparison.
        assertEquals("选修课|我的选修课|", texts(tabs));
        ViewPager pages = screen.findViewById(R.id.vp_elective_content);

        // All electives show the places left; my electives do not.
        assertEquals(5, list(screen, 0).getAdapter().getItemCount());
        assertEquals(5, list(screen, 1).getAdapter().getItemCount());
        assertTrue(texts(list(screen, 0).getChildAt(0)).contains("剩余名额"));
        assertTrue(!texts(list(screen, 1).getChildAt(0)).contains("剩余名额"));
        // The first row of the all-electives list (type 0) is shown in its selected state.
        assertTrue(list(screen, 0).getChildAt(0).findViewById(R.id.ll_border).isSelected());

        click(withText(tabs, "我的选修课"));
        // Tapping the second tab's title moves the pager to page 1.
        assertEquals(1, pages.getCurrentItem());

        // The title bar's back arrow (android:onClick="clickBack") closes the screen.
        ArrayList<View> back = new ArrayList<>();
        // The back arrow has no id to look up, so it is found through its content description "返回"
        // anywhere in the window.
        screen.getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(back.get(0));
        assertTrue(screen.isFinishing());
    }
}
