/*
 * Exercises the contacts screens under Robolectric as the seeded parent. Each test opens the
 * contacts activity through a helper that first checks the route, then waits for the teacher list
 * to load. It then clicks rows and takes the Intents the screens start, handing each to the
 * support rule to start the next screen. Screens started for a result get their answer back
 * through receiveResult with the same Intent, so the caller's result handling runs as on a device.
 * The IM group tests also log in to the IM client before any screen opens.
 */
package com.raltevex.school.student.ui.page.contacts;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.search.SearchActivity;
import com.raltevex.school.student.common.data.UserEntity;
import com.raltevex.school.student.ui.page.space.SpaceUserActivity;

import cn.jpush.im.android.api.JMessageClient;
import jiguang.chat.activity.ChatActivity;

import com.raltevex.school.student.ui.page.ContactsTestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static com.raltevex.school.student.ui.page.ContactsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts screen (its route), the child's teachers and the counselling teachers, the
 * search with its history, a teacher's card and the IM groups.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Every screen in these tests is started through this rule's start(class, intent), given the
     * Intent another screen produced; as a JUnit rule it is applied around each test.
     */
    @Rule
    public final ContactsTestSupport screens = new ContactsTestSupport();

    @Before
    public void setUp() {
        // Runs before each test, so every screen finds a logged-in parent and a current child
        // before it loads its lists.
        login();
    }

    private ContactsActivity openContacts() {
        // The route path is resolved here only to check it: completion fills in the destination
        // from ARouter's route table, so a path that maps elsewhere fails at the assertion below.
        // The screen itself is then started directly with an empty Intent.
        Postcard postcard = ARouter.getInstance().build("/contacts/ContactsActivity");
        LogisticsCenter.completion(postcard);
        assertEquals(ContactsActivity.class, postcard.getDestination());
        ContactsActivity activity = screens.start(ContactsActivity.class, new Intent());
        RecyclerView teachers = activity.findViewById(R.id.rv_my_teacher);
        // The teacher request answers asynchronously, so callers get the activity only once its
        // adapter holds at least one row and can read rows without waiting again.
        await("the teachers", () -> teachers.getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void teachersOfTheChildsClassAndSearchWithHistory() {
        ContactsActivity activity = openContacts();
        RecyclerView teachers = activity.findViewById(R.id.rv_my_teacher);
        RecyclerView consult = activity.findViewById(R.id.rv_consult_teacher);
        // Both section headers are clicked before rows are read; the assertion after them expects
        // the teacher list to be visible.
        click(activity.findViewById(R.id.tv_myteacher_show));
        click(activity.findViewById(R.id.tv_consult_teacher_show));
        assertEquals(View.VISIBLE, teachers.getVisibility());
        // Rows are compared in adapter order, and the job labels on the next line follow the same
        // order, one per teacher.
        assertEquals(Arrays.asList("李芳", "张伟", "王静"), rows(teachers, R.id.tv_name));
        assertEquals(Arrays.asList("班主任", "任课教师", "任课教师"), rows(teachers, R.id.tv_job));
        assertEquals(Collections.singletonList("陈敏"), rows(consult, R.id.tv_name));

        // The search screen it opens returns the typed name and keeps it in its history.
        click(activity.findViewById(R.id.iv_right));
        // Taking the started-for-result Intent keeps the request code, so the result fed back
        // below reaches the handler that started the search.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        SearchActivity searchScreen = screens.start(SearchActivity.class, search.intent);
        EditText field = searchScreen.findViewById(R.id.et_search);
        field.setText("张");
        // The editor's search action is what makes the search screen set its result Intent;
        // setting the text alone would leave no result to read.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = shadowOf(searchScreen).getResultIntent();
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, result);
        // The typed character matches one teacher, so the list shrinks to that single row and the
        // counselling list below becomes empty.
        await("the search result", () -> rows(teachers, R.id.tv_name).equals(Collections.singletonList("张伟")));
        assertEquals("张", text(activity, R.id.et_search));
        assertEquals(Collections.emptyList(), rows(consult, R.id.tv_name));

        // A second search screen started with the same Intent is a new instance, so finding the
        // typed text in its history shows the history outlives the screen that recorded it.
        SearchActivity again = screens.start(SearchActivity.class, search.intent);
        assertTrue(rows(again.findViewById(R.id.rv_search_history), R.id.tv_name).contains("张"));
    }

    @Test
    public void teacherRowOpensTheCardWithItsSpaceAndChat() {
        ContactsActivity activity = openContacts();
        RecyclerView teachers = activity.findViewById(R.id.rv_my_teacher);
        click(activity.findViewById(R.id.tv_myteacher_show));
        // Row 1 is the second teacher in the order asserted in the test above, the one the card's
        // name checks expect.
        click(row(teachers, 1));
        Intent cardIntent = shadowOf(activity).getNextStartedActivity();
        // The card screen receives the whole teacher entity as a Serializable under the "object"
        // extra.
        assertEquals("张伟", ((UserEntity) cardIntent.getSerializableExtra("object")).getName());

        TeacherPersonalCardActivity card = screens.start(TeacherPersonalCardActivity.class, cardIntent);
        assertEquals("张伟", text(card, R.id.tv_name));
        assertEquals("老师", text(card, R.id.tv_call));
        assertEquals("t2@school.example", text(card, R.id.tv_email));
        click(card.findViewById(R.id.ll_space));
        Intent space = shadowOf(card).getNextStartedActivity();
        assertEquals(SpaceUserActivity.class.getName(), space.getComponent().getClassName());
        // The space screen is told whose space to show by the teacher's id and a type of 2.
        assertEquals("t2", space.getStringExtra("id"));
        assertEquals(2, space.getIntExtra("type", 0));

        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_message).getVisibility());
        click(card.findViewById(R.id.ll_message));
        Intent chat = shadowOf(card).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("张伟", chat.getStringExtra("conv_title"));
        assertEquals("t2", chat.getStringExtra("targetId"));
    }

    /** A call the user does not allow is not placed (Android would refuse it and end the app). */
    @Test
    public void theCardPlacesNoCallTheUserDenies() {
        ContactsActivity activity = openContacts();
        click(activity.findViewById(R.id.tv_myteacher_show));
        click(row(activity.findViewById(R.id.rv_my_teacher), 1));
        TeacherPersonalCardActivity card = screens.start(TeacherPersonalCardActivity.class, shadowOf(activity).getNextStartedActivity());
        click(card.findViewById(R.id.ll_call));
        // Robolectric records the permission request as a started activity with this action;
        // taking it off the queue here is needed so the final null check only sees what the denied
        // result starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(card).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(card).getLastRequestedPermission();
        card.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Idling lets any work posted after the result run before checking that no call screen was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void groupsListShowsTheImGroupsOfTheChildAndOpensTheGroupChat() {
        // The group list reads the child's groups from the IM client, so the IM login has to
        // happen before the screen opens.
        imLogin();
        ContactsActivity contacts = openContacts();
        click(contacts.findViewById(R.id.layout_group));
        Intent groupsIntent = shadowOf(contacts).getNextStartedActivity();
        assertEquals(AppGroupActivity.class.getName(), groupsIntent.getComponent().getClassName());

        AppGroupActivity groups = screens.start(AppGroupActivity.class, groupsIntent);
        RecyclerView list = groups.findViewById(R.id.rv_list);
        // Other groups may be listed too, so the wait looks for the class group by name, and the
        // row to click is found by its index.
        await("the groups", () -> rows(list, R.id.tv_name).contains(CLASS_GROUP));
        assertEquals("我的群聊", text(groups, R.id.tv_title_name));

        int position = rows(list, R.id.tv_name).indexOf(CLASS_GROUP);
        click(row(list, position));
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(CLASS_GROUP, chat.getStringExtra("conv_title"));
        // The chat Intent must carry a real group id; the default of 0 passed to getLongExtra
        // would fail this check.
        assertTrue(chat.getLongExtra("groupId", 0) > 0);
    }

    /** Groups the IM can't read (its session ended while the list loaded) still end the loading. */
    @Test
    public void groupsThatCannotBeReadStillEndTheLoading() {
        imLogin();
        // Only create() runs before the IM logout, so the group load that follows start and resume
        // meets an ended IM session.
        ActivityController<AppGroupActivity> controller = Robolectric.buildActivity(AppGroupActivity.class).create();
        JMessageClient.logout();
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Destroys the half-driven activity so it does not outlive the test.
        controller.destroy();
    }
}
