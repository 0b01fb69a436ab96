package com.raltevex.school.student.ui.page;

import com.raltevex.school.student.TestApp;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.raltevex.school.student.common.util.HashUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the contacts, class space and resource tests: the seeded parent logged in
 * against the stub server as LoginPresenter keeps it, the child logged in to the IM, and waiting
 * for answers that come back through RxJava's io thread.
 */
public final class ContactsTestSupport extends ExternalResource {

    /** The IM group of the class of s1 (c1), made on the IM cloud by the school's backend. */
    public static final String CLASS_GROUP = "三年级(1)班家校群";

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen with the Intent its caller (or ARouter) starts it with; destroyed after the test. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /**
     * ARouter keeps the Application of its first init, and each test has a new one: navigation()
     * has to start screens on this test's Application.
     */
    @Override
    protected void before() throws Exception {
        TestApp.fresh();
    }

    /** No screen of this test hears the events of a later one, and no later test finds the IM logged in. */
    @Override
    protected void after() {
        JMessageClient.logout();
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
    }

    /** Logs in parent 13800000001 and keeps the token, the parent, the permissions and the current child (s1). */
    public static void login() {
        TestApp.logIn("13800000001", "Parent123");
    }

    /** s1 logged in to the IM as LoginPresenter logs it in (its account is one the school's backend registered). */
    public static void imLogin() {
        int[] status = {-1};
        JMessageClient.login("s1", HashUtils.md5("s1"), new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
                status[0] = code;
            }
        });
        await("IM login", () -> status[0] == 0);
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(String what, BooleanSupplier done) {
        TestApp.waitUntil(what, done);
    }

    /** Clicks a view and lets the main looper run what the click posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of view id in each row the list shows, in order. */
    public static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View label = list.getChildAt(i).findViewById(id);
            if (label != null) {
                texts.add(((TextView) label).getText().toString());
            }
        }
        return texts;
    }

    /** The row the list shows for adapter position. */
    public static View row(RecyclerView list, int position) {
        rows(list, View.NO_ID);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
