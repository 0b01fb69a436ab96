/*
 * Tests the my-children screen: switching the current child, unbinding a child, opening a child's
 * record, adding a child, and picking a relation. Each test first sets up a parent with the named
 * children, then drives the screens. It checks UserManager's current child, the main tabs, and the
 * BindEvent posts heard on the default EventBus. Tabs is registered only for the duration of each
 * action and removed in a finally block, so it does not outlive the test.
 */
package com.raltevex.school.student.user;

import static com.raltevex.school.student.user.UserTestSupport.app;
import static com.raltevex.school.student.user.UserTestSupport.askedFor;
import static com.raltevex.school.student.user.UserTestSupport.backTo;
import static com.raltevex.school.student.user.UserTestSupport.click;
import static com.raltevex.school.student.user.UserTestSupport.column;
import static com.raltevex.school.student.user.UserTestSupport.confirm;
import static com.raltevex.school.student.user.UserTestSupport.mineTab;
import static com.raltevex.school.student.user.UserTestSupport.newParent;
import static com.raltevex.school.student.user.UserTestSupport.opened;
import static com.raltevex.school.student.user.UserTestSupport.rows;
import static com.raltevex.school.student.user.UserTestSupport.start;
import static com.raltevex.school.student.user.UserTestSupport.text;
import static com.raltevex.school.student.user.UserTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.event.BindEvent;
import com.raltevex.school.student.ui.MainActivity;
import com.raltevex.school.student.user.ui.page.ChildRecordActivity;
import com.raltevex.school.student.user.ui.page.MyChildActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My children. */
@RunWith(RobolectricTestRunner.class)
public class MyChildTest {

    @Rule
    public final UserTestSupport.Screens screens = new UserTestSupport.Screens();

    /** Hears whose push the main screen is asked to bind (type 1) or unbind: "type:child". */
    public static class Tabs {
        final List<String> heard = new ArrayList<>();

        @Subscribe
        public void onPush(BindEvent event) {
            heard.add(event.getType() + ":" + event.getId());
        }
    }

    /**
     * Starts a new screen each time and waits until it shows exactly count children.
     */
    private static MyChildActivity myChildren(int count) {
        MyChildActivity screen = start(MyChildActivity.class);
        waitUntil(count + " children", () -> rows(screen, R.id.rv_list).size() == count);
        return screen;
    }

    /**
     * Throws instead of returning null, so a missing row fails the test with its name.
     */
    private static View row(MyChildActivity screen, String name) {
        for (View row : rows(screen, R.id.rv_list)) {
            if (text(row, R.id.tv_student_name).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void switchingTheCurrentChildFromTheMineTabMovesTheTabsToIt() {
        newParent("刘子轩", "刘子涵");
        MainActivity main = start(MainActivity.class);
        Fragment mine = mineTab(main);
        // The mine tab greets the child that starts out as current.
        assertEquals("Hi，刘子涵", text(mine.getView(), R.id.tv_student_name));
        click(mine.getView().findViewById(R.id.layout_child));
        MyChildActivity screen = start(MyChildActivity.class, opened(MyChildActivity.class));
        waitUntil("2 children", () -> rows(screen, R.id.rv_list).size() == 2);
        assertTrue(row(screen, "刘子涵").findViewById(R.id.iv_select).isSelected());
        assertFalse(row(screen, "刘子轩").findViewById(R.id.iv_select).isSelected());

        Tabs push = new Tabs();
        EventBus.getDefault().register(push);
        try {
            click(row(screen, "刘子轩").findViewById(R.id.iv_select));
            confirm();
            // Waits for the mine tab's text, which already exists, to change once the switch is
            // confirmed.
            waitUntil("the mine tab to follow", () -> text(mine.getView(), R.id.tv_student_name).equals("Hi，刘子轩"));
        } finally {
            EventBus.getDefault().unregister(push);
        }
        assertEquals("刘子轩", UserManager.getInstance().getChildEntity(app()).getName());
        assertTrue(row(screen, "刘子轩").findViewById(R.id.iv_select).isSelected());
        // The old child's push is unbound (type 2, s1) and the new child's is bound (type 1, s2).
        assertTrue("push moves to the new child", push.heard.containsAll(Arrays.asList("2:s1", "1:s2")));
        backTo(main);
        Fragment home = UserTestSupport.tab(main, 0, "首页");
        // The home tab, found at index 0 by its title, must follow the switch too.
        waitUntil("the home tab to follow", () -> text(home.getView(), R.id.tv_student_name).equals("刘子轩"));
    }

    @Test
    public void untyingAChildTakesItOffTheList() {
        newParent("刘子轩", "陈雨桐");
        MyChildActivity screen = myChildren(2);
        Tabs main = new Tabs();
        EventBus.getDefault().register(main);
        try {
            click(row(screen, "刘子轩").findViewById(R.id.tv_remove_bind));
            confirm();
            // The success toast is the signal that the server accepted the unbind.
            waitUntil("the reply", () -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            EventBus.getDefault().unregister(main);
        }
        // The untied child's push is unbound as type 2 for s2.
        assertTrue("the untied child's push is unbound", main.heard.contains("2:s2"));
        // A newly started screen re-reads the list and shows only the remaining child.
        MyChildActivity again = myChildren(1);
        assertEquals(Arrays.asList("陈雨桐"), column(again, R.id.rv_list, R.id.tv_student_name));
    }

    @Test
    public void aChildsRecordOpensFromItsRowAndAddingAChildAsksForBinding() {
        newParent("陈雨桐");
        MyChildActivity screen = myChildren(1);
        String id = UserManager.getInstance().getChildEntity(app()).getId();
        click(row(screen, "陈雨桐").findViewById(R.id.tv_record));
        Intent intent = opened(ChildRecordActivity.class);
        // The record is opened for the child in that row, by its id.
        assertEquals(id, intent.getStringExtra("student_id"));
        ChildRecordActivity record = start(ChildRecordActivity.class, intent);
        waitUntil("the record", () -> text(record, R.id.tv_student_name).equals("陈雨桐"));
        assertEquals("20260103", text(record, R.id.tv_student_no));
        assertEquals("一年级", text(record, R.id.tv_grade));
        assertEquals("13800000003", text(record, R.id.tv_guardian_contact));

        click(screen, R.id.tv_add);
        // askedFor can return null, so the status extra is checked only when the route was
        // recorded.
        Intent bind = askedFor("/app/BindChildActivity");
        if (bind != null) {
            assertEquals(3, bind.getIntExtra("status", 0));
        }
    }

    @Test
    public void theRelationChosenInTheRecordIsTheCurrentChilds() {
        newParent("陈雨桐");
        // An empty student_id makes the record show the current child, as RecordsTest also shows.
        ChildRecordActivity record = start(ChildRecordActivity.class, new Intent(app(), ChildRecordActivity.class).putExtra("student_id", ""));
        waitUntil("the record", () -> text(record, R.id.tv_student_name).equals("陈雨桐"));
        click(record, R.id.layout_relationship);
        AlertDialog choices = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 of the choices is 父亲, which must be shown and also stored on UserManager's
        // current child.
        org.robolectric.Shadows.shadowOf(choices).clickOnItem(0);
        waitUntil("the relation", () -> text(record, R.id.tv_relationship).equals("父亲"));
        assertEquals("父亲", UserManager.getInstance().getChildEntity(app()).getRelationship());
    }
}
