/*
 * Tests the manifest's push receiver by broadcasting JPush intents to this app's package, each
 * carrying a JSON extra with a type, an id and an optional json string. For an opened
 * notification, the test compares the activity that was started with the class ARouter resolves
 * for the expected path. For a received notification, it checks the notice-dot preference and the
 * EventBus events that Events records in arrival order. Both tests log in first.
 */
package jiguang.chat;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;
import com.raltevex.school.student.common.data.entity.event.HonourRollEvent;
import com.raltevex.school.student.common.data.local.PreferencesHelper;

import jiguang.chat.entity.NoticeRefreshEvent;
import jiguang.chat.entity.SystemNoticeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static jiguang.chat.ChatTestSupport.aRouterOnThisApplication;
import static jiguang.chat.ChatTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push receiver (MyReceiver, from the manifest): an opened notification opens the screen its
 * type names, a received one sets the notice dot or posts its event.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private static void push(String action, int type, String id, String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // In org.json, putting a null value removes the key, so a null json leaves the extra
        // without a json field.
        JSONObject extra = new JSONObject().put("type", type).put("id", id).put("json", json);
        // The package and category are the app's own, so only this app's receiver gets the
        // broadcast. The idle runs its handling before the caller checks the result.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra.toString()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens a push of the type and returns the Intent of the screen it opened, which must be path's route. */
    private static Intent open(int type, String id, String json, String path) throws Exception {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", type, id, json);
        // Pops the next Intent started on the application, which is where the receiver starts
        // screens.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Postcard route = ARouter.getInstance().build(path);
        // completion fills the postcard's destination from ARouter's route table, so the expected
        // class comes from the route, not from a name typed in the test.
        LogisticsCenter.completion(route);
        assertEquals("type " + type, route.getDestination().getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void anOpenedPushOpensTheScreenItsTypeNames() throws Exception {
        login();
        aRouterOnThisApplication();
        // A type 0 push opens the notice detail screen with the push's id.
        assertEquals("n1", open(0, "n1", null, "/app/NoticeDetailActivity").getStringExtra("id"));
        open(23, "r1", null, "/user/SchoolAttendanceRecordActivity");
        open(12, "e1", null, "/user/StudentEvaluateActivity");
        open(13, "e2", null, "/user/StudentTeachingEvaluationActivity");
        open(44, "l1", null, "/attendance/LeaveActivity");
        open(17, "sn1", null, "/app/SchoolNoticeActivity");
        // The homework screen gets a serializable object whose identify is homeworkMgr.
        UseChildrenEntity homework = (UseChildrenEntity) open(2, "hw1", null, "/hw/HomeWorkActivity").getSerializableExtra("object");
        assertEquals("homeworkMgr", homework.getIdentify());
        open(22, "v1", null, "/attendance/VisitorListActivity");
        // Type 35 takes its extras from the json payload: id becomes id, and typeName becomes
        // name.
        Intent honour = open(35, "hr1", "{\"id\":\"hr1\",\"typeName\":\"三好学生\"}", "/hw/HonorDetailActivity");
        assertEquals("hr1", honour.getStringExtra("id"));
        assertEquals("三好学生", honour.getStringExtra("name"));
        // Type 41 passes s1, the logged-in parent's current child, not the push's id a1.
        assertEquals("s1", open(41, "a1", null, "/app/StudentAttendanceActivity").getStringExtra("id"));

        push("cn.jpush.android.intent.NOTIFICATION_OPENED", 16, "x", null);
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", 25, "x", null);
        // The queue is empty after both pushes, so neither type 16 nor type 25 opened a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Each handler appends a string naming the event and its fields, so one list comparison checks
     * both which events were posted and their order.
     */
    public static class Events {
        final List<Object> received = new ArrayList<>();

        @Subscribe
        public void on(SystemNoticeEvent event) {
            received.add("notice " + event.id);
        }

        @Subscribe
        public void on(NoticeRefreshEvent event) {
            received.add("refresh");
        }

        @Subscribe
        public void on(HonourRollEvent event) {
            received.add("honour " + event.id + " " + event.typeName + " " + event.hasHonor);
        }
    }

    @Test
    public void aReceivedPushSetsTheNoticeDotOrPostsItsEvent() throws Exception {
        login();
        Application app = RuntimeEnvironment.getApplication();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // The dot starts off after login, so the true value below comes from the type 0 push.
            assertFalse(PreferencesHelper.getInstance().getBoolean(app, "is_show_notice_dot"));
            push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 0, "n1", null);
            assertTrue(PreferencesHelper.getInstance().getBoolean(app, "is_show_notice_dot"));

            // From the expected list, types 25, 22, 12, 13 and 2 post a SystemNoticeEvent with the
            // push id, and 16 posts a NoticeRefreshEvent. Types 44, 17 and 41 post none of the
            // three.
            for (int type : new int[]{25, 22, 12, 13, 2, 16, 44, 17, 41}) {
                push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", type, "id" + type, null);
            }
            // The honour event takes id and typeName from the json payload and has hasHonor set to
            // true.
            push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 35, "hr1", "{\"id\":\"hr1\",\"typeName\":\"三好学生\"}");
            assertEquals(Arrays.asList("notice id25", "notice id22", "notice id12", "notice id13", "notice id2",
                    "refresh", "honour hr1 三好学生 true"), events.received);
        } finally {
            // The default EventBus lives for the whole JVM, so the registration is removed even
            // when an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }
}
