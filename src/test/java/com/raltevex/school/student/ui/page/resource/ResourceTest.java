/*
 * Exercises the teaching-resource list as the seeded parent. Each test opens the list screen and
 * waits for its first load. One test drives the filter popup: choosing a period reloads that
 * period's subjects and grades, and confirming narrows the list. The other feeds a search result
 * back to the list, then opens the found resource. It compares the server's look count before and
 * after, and records ARouter's warnings to see which route was asked for.
 */
package com.raltevex.school.student.ui.page.resource;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;
import com.raltevex.school.student.R;
import com.raltevex.school.student.api.ResourceService;
import com.raltevex.school.student.common.base.search.SearchActivity;
import com.raltevex.school.student.user.data.entity.ResourceEntity;
import com.raltevex.school.student.user.data.entity.request.ResourceReq;

import com.raltevex.school.student.ui.page.ContactsTestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.raltevex.school.student.ui.page.ContactsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teaching resources, their period, subject and grade filters, the search, and opening
 * one (counted by the server, the player asked for through its route).
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceTest {

    /**
     * Screens in these tests are started through this rule's start(class, intent); as a JUnit rule
     * it is applied around each test.
     */
    @Rule
    public final ContactsTestSupport screens = new ContactsTestSupport();

    @Before
    public void setUp() {
        // Runs before each test, so the resource requests are made as the logged-in parent.
        login();
    }

    private ResourceActivity openResources() {
        ResourceActivity activity = screens.start(ResourceActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Resources arrive asynchronously, so the activity is returned only after at least one row
        // is in the adapter.
        await("the resources", () -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static int looks(String id) {
        // Reads the count straight from the service with a default request, blocking until the
        // first answer. It returns -1 when the id is absent, so a missing resource fails the later
        // comparison instead of throwing.
        for (ResourceEntity resource : ResourceService.getInstance().fetchResources(new ResourceReq()).blockingFirst().data) {
            if (resource.getId().equals(id)) {
                return resource.getNumLook();
            }
        }
        return -1;
    }

    @Test
    public void filtersByPeriodSubjectAndGrade() {
        ResourceActivity activity = openResources();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Six resources are listed before any filter is applied.
        assertEquals(6, rows(list, R.id.tv_title_name).size());

        click(activity.findViewById(R.id.tv_filtrate));
        // The popup shows up only after the click is handled, so the test waits for the
        // application to record one before reading its views.
        await("the filter", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView ranges = popup.findViewById(R.id.rv_range);
        RecyclerView subjects = popup.findViewById(R.id.rv_subject);
        RecyclerView grades = popup.findViewById(R.id.rv_grade);
        assertEquals(Arrays.asList("小学", "初中"), rows(ranges, R.id.tv));
        assertEquals(Arrays.asList("语文", "数学", "英语"), rows(subjects, R.id.tv));
        assertEquals(6, rows(grades, R.id.tv).size());

        // Choosing the second period changes the subject and grade lists; the wait is on the
        // subjects, since they change asynchronously.
        click(row(ranges, 1));
        await("the subjects of 初中", () -> rows(subjects, R.id.tv).equals(Arrays.asList("语文", "数学", "物理")));
        assertEquals(Arrays.asList("七年级", "八年级", "九年级"), rows(grades, R.id.tv));
        // Going back to the first period must restore its subjects, so the lists follow the
        // current choice rather than collecting options.
        click(row(ranges, 0));
        await("the subjects of 小学", () -> rows(subjects, R.id.tv).equals(Arrays.asList("语文", "数学", "英语")));

        // Picks the second subject and the third grade of the first period; the next line checks
        // which grade row index 2 is.
        click(row(subjects, 1));
        click(row(grades, 2));
        assertEquals("三年级", rows(grades, R.id.tv).get(2));
        click(popup.findViewById(R.id.btn_confirm));
        // After confirming, the list is reloaded with all three filters and must hold exactly
        // these two titles, in this order.
        await("the filtered resources", () -> rows(list, R.id.tv_title_name)
                .equals(Arrays.asList("两位数乘法微课", "三年级数学单元练习讲评")));
    }

    @Test
    public void searchesByNameAndOpensTheResource() {
        ResourceActivity activity = openResources();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        click(activity.findViewById(R.id.layout_search));
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // The "resource" key sent to the search screen tells it which kind of search this is.
        assertEquals("resource", search.intent.getStringExtra("key"));
        // The search screen is not run here; its answer is handed straight back with the name
        // extra the list reads.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("name", "古诗"));
        await("the found resource", () -> rows(list, R.id.tv_title_name).equals(Collections.singletonList("古诗词鉴赏")));
        assertEquals("来源：赵强", rows(list, R.id.tv_source).get(0));

        // Opening it counts a look and asks ARouter for the player (the user module's route).
        List<String> asked = new ArrayList<>();
        // The logger is swapped only around the click, and the finally block restores the default
        // even if the click throws, so later tests log normally.
        ARouter.setLogger(new RecordingLogger(asked));
        // Taken before the click, so the wait below can require exactly one more look.
        int before = looks("r3");
        try {
            click(row(list, 0));
        } finally {
            ARouter.setLogger(new DefaultLogger());
        }
        await("the look counted", () -> looks("r3") == before + 1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Either outcome shows the player was asked for by its route: a started activity whose
        // class name ends in PlayerActivity when the route resolves, or a recorded warning naming
        // the path when it does not.
        assertTrue(started != null && started.getComponent().getClassName().endsWith(".PlayerActivity")
                || asked.stream().anyMatch(line -> line.contains("/user/PlayerActivity")));
    }

    /** Keeps ARouter's warnings (a path without a route is one). */
    private static class RecordingLogger implements ILogger {
        /**
         * The same list the test holds, so each warning added here can be read by the test after
         * the click.
         */
        private final List<String> lines;

        RecordingLogger(List<String> lines) {
            this.lines = lines;
        }

        @Override
        public void showLog(boolean show) {
        }

        @Override
        public void showStackTrace(boolean show) {
        }

        @Override
        public void debug(String tag, String message) {
        }

        @Override
        public void info(String tag, String message) {
        }

        @Override
        public void warning(String tag, String message) {
            // Only warnings are kept; every other level is dropped.
            lines.add(message);
        }

        @Override
        public void error(String tag, String message) {
        }

        @Override
        public void error(String tag, String message, Throwable e) {
        }

        @Override
        public void monitor(String message) {
        }

        @Override
        public boolean isMonitorMode() {
            return false;
        }

        @Override
        public String getDefaultTag() {
            return "ARouter";
        }
    }
}
