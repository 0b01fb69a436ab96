package com.raltevex.school.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.api.UserService;
import com.raltevex.school.student.common.data.entity.BaseReq;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.user.api.UserRepository;
import com.raltevex.school.student.user.data.entity.request.ChildReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the home, apps, timetable, notice and update tests add to StartTestSupport: the texts a
 * view shows, the rows of a list, and the screen a tap navigated to.
 */
final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** The texts of the visible TextViews under a view, joined by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(out.length() > 0 ? "|" : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text of the view with the id in each data row a list shows. */
    static List<String> column(RecyclerView list, int id) {
        List<String> column = new ArrayList<>();
        int size = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (list.getChildAdapterPosition(row) < size && row.findViewById(id) != null) {
                column.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return column;
    }

    /** The data row a list shows at an adapter position (scrolled to). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        StartTestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many items a list's adapter holds. */
    static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Whether ARouter knows the path: its group is in ARouter's root (ARouter$$Root$$app) and the
     * group names it. The "app" and "user" groups join the root once all their screens exist.
     */
    static boolean routeExists(String path) {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        Class<? extends IRouteGroup> group = groups.get(path.split("/")[1]);
        if (group == null) {
            return false;
        }
        Map<String, RouteMeta> routes = new HashMap<>();
        try {
            group.newInstance().loadInto(routes);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return routes.containsKey(path);
    }

    /**
     * After a tap that navigates to path: where ARouter knows the path, the screen it started,
     * which must be the one asARouterWould names; where it doesn't yet (its group not joined),
     * ARouter started nothing, and asARouterWould (the Intent it would start: the screen with the
     * route's extras) stands for it.
     */
    static Intent routed(String path, Intent asARouterWould) {
        if (routeExists(path)) {
            Intent started = StartTestSupport.nextStarted();
            assertEquals(asARouterWould.getComponent().getClassName(), started.getComponent().getClassName());
            return started;
        }
        assertNull(shadowOf(StartTestSupport.app()).getNextStartedActivity());
        return asARouterWould;
    }

    /** Forgets the screens started so far (e.g. the main screen's permission request). */
    static void forgetStarted() {
        while (shadowOf(StartTestSupport.app()).getNextStartedActivity() != null) {
            // taken off the list
        }
    }

    /** Taps the child's name on the home tab, then the child in the popup it opens. */
    static void choose(Fragment home, String child) {
        home.getView().findViewById(R.id.tv_student_name).performClick();
        StartTestSupport.waitUntil(() -> {
            PopupWindow popup = shadowOf(StartTestSupport.app()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && ((RecyclerView) popup.getContentView().findViewById(R.id.rv)).getChildCount() == 2;
        });
        RecyclerView children = shadowOf(StartTestSupport.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        for (int i = 0; i < children.getChildCount(); i++) {
            if (child.equals(((TextView) children.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                children.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no child " + child + " in the popup");
    }

    /** The seeded parent's current child as the server has it. */
    static String currentOnServer() {
        BaseReq req = new BaseReq();
        req.appPermType = 2;
        return ((StudentEntity) UserService.getInstance().fetchStudentList(req).blockingFirst().data2).getId();
    }

    /** Makes s1 the current child again on the server, as every other test expects. */
    static void makeFirstChildCurrent() {
        if (!"s1".equals(currentOnServer())) {
            ChildReq back = new ChildReq();
            back.id = "s1";
            back.appPermType = 2;
            UserRepository.getInstance().switchBind(back).blockingFirst();
        }
    }

    /** The Intent of a screen by class name (also of screens not in the build yet). */
    static Intent screen(String className) {
        return new Intent().setClassName(StartTestSupport.app(), className);
    }
}
