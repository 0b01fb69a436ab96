package com.raltevex.school.student.homework;

import com.raltevex.school.student.TestApp;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.data.entity.LoginResponseExt;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.homework.ui.page.HomeWorkActivity;
import com.raltevex.school.student.homework.ui.page.TaskListFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the homework tests share: logging the homework parent of seed-homework.json in as the app
 * does, starting the screens the app opens, and waiting for the io thread's answers.
 */
public final class HomeworkTestSupport {

    /** The parent of s4 (周子墨); the module's debug screen logs in with the same account. */
    public static final String TEL = "13800000000";
    public static final String PASSWORD = "PASSWORD_PLACEHOLDER";

    private static final List<ActivityController<?>> started = new ArrayList<>();

    private HomeworkTestSupport() {
    }

    /**
     * Logs in as LoginPresenter does (token, parent, permissions, then the current child) and
     * returns the "homeworkMgr" app of the child's permissions, which the apps tab hands to
     * /hw/HomeWorkActivity.
     */
    public static UseChildrenEntity login() {
        LoginResponseExt<String, ParentEntity, List<UseEntity>> login = TestApp.logIn(TEL, PASSWORD);
        for (UseEntity group : login.data3) {
            for (UseChildrenEntity entity : group.getChildren()) {
                if ("homeworkMgr".equals(entity.getIdentify())) {
                    return entity;
                }
            }
        }
        throw new AssertionError("no homeworkMgr permission");
    }

    /** Starts the activity the app started last (as ARouter did), checking its class. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** Destroys the started activities, so that none stays subscribed to EventBus. */
    public static void closeAll() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /** Runs the main looper (and its frames) until the condition holds, for up to 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending work on the main looper and the io thread settle for a moment. */
    public static void idle() {
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The texts of the data rows a list shows (each row's visible TextViews joined by "|"). */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        int size = list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) >= size) {
                continue;
            }
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            rows.add(row.toString());
        }
        return rows;
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(out.length() > 0 ? "|" : "").append(((TextView) view).getText());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** Opens 作业 as the apps tab does (with the child's homeworkMgr app) and waits for its first page. */
    public static HomeWorkActivity openHomework() {
        ARouter.getInstance().build("/hw/HomeWorkActivity").withSerializable("object", login()).navigation();
        HomeWorkActivity screen = next(HomeWorkActivity.class);
        RecyclerView list = list(screen, TaskListFragment.class);
        waitUntil(() -> count(list) > 0);
        return screen;
    }

    /** The list of one of HomeWorkActivity's tabs. */
    public static RecyclerView list(HomeWorkActivity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** The names of the homework a task list holds. */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object task : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((TaskEntity) task).getHomeworkObj().getHomeworkName());
        }
        return names;
    }

    /** Clicks a view and lets the click settle (ButterKnife drops a click that follows another before the looper ran). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** How many items a list's adapter holds (all pages loaded so far). */
    public static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Clicks the row at the adapter position (the row itself, or a child view of it by id). */
    public static void clickRow(RecyclerView list, int position, int childId) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        View row = holder.itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        idle();
    }
}
