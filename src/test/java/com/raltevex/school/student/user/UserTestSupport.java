package com.raltevex.school.student.user;

import com.raltevex.school.student.TestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.api.AccountService;
import com.raltevex.school.student.common.api.UserService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.BaseReq;
import com.raltevex.school.student.common.data.entity.LoginResponseExt;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.entity.UserRequest;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.data.entity.request.BindChildReq;
import com.raltevex.school.student.ui.MainActivity;
import com.xiaoleilu.hutool.crypto.digest.DigestUtil;

import org.robolectric.Robolectric;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the user module's tests share: logging in through the app's services against the stub
 * server (as LoginPresenter stores it), a new parent for tests that change what they see, waiting
 * for replies, the dialogs, and ARouter.
 */
final class UserTestSupport {

    static final String PARENT_TEL = "13800000001";
    static final String PASSWORD = "Parent123";

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Paths ARouter was asked for and had no route for (groups that join the build later). */
    private static final List<String> lostPaths = new ArrayList<>();

    private UserTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in with the phone and password, and stores the session, the parent and the current child. */
    static void login(String tel, String password) {
        thisTestsApp();
        UserRequest request = new UserRequest();
        request.setTel(tel);
        request.setPassword(DigestUtil.md5Hex(password));
        request.appPermType = 2;
        LoginResponseExt<String, ParentEntity, List<UseEntity>> login = AccountService.getInstance().login(request).blockingFirst();
        PreferencesHelper.getInstance().setToken(app(), login.data);
        UserManager.getInstance().saveParentEntity(app(), login.data2);
        BaseReq req = new BaseReq();
        req.appPermType = 2;
        LoginResponseExt<List<StudentEntity>, StudentEntity, List<UseEntity>> children =
                UserService.getInstance().fetchStudentList(req).blockingFirst();
        UserManager.getInstance().saveChildEntity(app(), children.data2);
        UserManager.getInstance().saveChildPermission(app(), children.data3);
    }

    /** Registers a parent with a new phone, binds the named seeded children and logs it in; returns the phone. */
    static String newParent(String... childNames) {
        thisTestsApp();
        String tel = "139" + String.format("%08d", new Random().nextInt(100000000));
        AccountService.getInstance().sendRegisterCode(tel).blockingFirst();
        UserRequest request = new UserRequest();
        request.setTel(tel);
        request.setPassword(DigestUtil.md5Hex(PASSWORD));
        request.setCode(smsCode(tel));
        PreferencesHelper.getInstance().setToken(app(), AccountService.getInstance().register(request).blockingFirst().data);
        for (String name : childNames) {
            String guardian = name.equals("陈雨桐") ? "13800000003" : PARENT_TEL;
            AccountService.getInstance().checkNumber(guardian).blockingFirst();
            BindChildReq bind = new BindChildReq();
            bind.guardianContact = guardian;
            bind.name = name;
            bind.code = smsCode(guardian);
            bind.appPermType = 2;
            AccountService.getInstance().bindChild(bind).blockingFirst();
        }
        login(tel, PASSWORD);
        return tel;
    }

    /** The last code the stub server "sent by SMS" to the phone. */
    static String smsCode(String tel) {
        List<String> codes = TestApp.smsCodes(tel);
        assertFalse("no code sent to " + tel, codes.isEmpty());
        return codes.get(codes.size() - 1);
    }

    static List<String> log() {
        try {
            return Files.readAllLines(Paths.get("target/stub-server.log"), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The app permission (apps tab entry) of the current child with this identify. */
    static UseChildrenEntity app(String identify) {
        for (UseEntity group : UserManager.getInstance().getChildPermissionEntity(app())) {
            for (UseChildrenEntity entry : group.getChildren()) {
                if (entry.getIdentify().equals(identify)) {
                    return entry;
                }
            }
        }
        throw new AssertionError("no app " + identify);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        TestApp.enableClicks();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        started.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Shows a tab of the main screen: 0 "首页" (home) ... 3 "我的" (mine). */
    static Fragment tab(MainActivity main, int index, String tag) {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
        waitUntil("the tab " + tag, () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static Fragment mineTab(MainActivity main) {
        return tab(main, 3, "我的");
    }

    /** The screen comes back to the front (the one above it was left). */
    static void backTo(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().start().resume();
                idle();
            }
        }
    }

    /** Destroys the screens a test started, so none of them hears a later test's events. */
    public static class Screens extends ExternalResource {
        @Override
        protected void after() {
            for (ActivityController<?> controller : started) {
                if (!controller.get().isDestroyed()) {
                    controller.destroy();
                }
            }
            started.clear();
        }
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app(), screen));
    }

    /** Taps a view; the looper then runs what the tap posted (ButterKnife re-enables clicks so). */
    static void click(View view) {
        assertTrue(view + " did nothing", view.performClick());
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies come on RxJava's io thread). */
    static void waitUntil(String what, BooleanSupplier condition) {
        TestApp.waitUntil(what, condition);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The item rows a list shows, laid out as its screen lays it out (not its empty or load-more views). */
    static List<View> rows(Activity activity, int listId) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 4000);
        RecyclerView list = activity.findViewById(listId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            int type = list.getChildViewHolder(list.getChildAt(i)).getItemViewType();
            if (type != BaseQuickAdapter.LOADING_VIEW && type != BaseQuickAdapter.EMPTY_VIEW) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The texts of one view id in every row of a list. */
    static List<String> column(Activity activity, int listId, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity, listId)) {
            View view = row.findViewById(id);
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** The dialog shown last, still showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue("dialog not showing", dialog.isShowing());
        return dialog;
    }

    /** Taps the confirm button of the MessageDialog shown last. */
    static void confirm() {
        dialog().findViewById(com.raltevex.school.student.common.R.id.tv_confirm).performClick();
        idle();
    }

    /** The screen the app opened last, which must be this one. */
    static Intent opened(Class<?> screen) {
        idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * ARouter was asked for the path: it opened a screen for it (returned), or its group is not in
     * the build yet and it found no route (null).
     */
    static Intent askedFor(String path) {
        idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            assertTrue(path + " not asked for", lostPaths.contains(path));
        }
        return intent;
    }

    /** Makes this test's Application the app's (for ARouter and the services), and hears what ARouter finds no route for. */
    private static void thisTestsApp() {
        TestApp.fresh();
        lostPaths.clear();
        ARouter.setLogger(new ILogger() {
            @Override
            public void showLog(boolean isShowLog) {
            }

            @Override
            public void showStackTrace(boolean isShowStackTrace) {
            }

            @Override
            public void debug(String tag, String message) {
            }

            @Override
            public void info(String tag, String message) {
            }

            @Override
            public void warning(String tag, String message) {
                Matcher path = Pattern.compile("path \\[(.*?)\\]").matcher(String.valueOf(message));
                if (path.find()) {
                    lostPaths.add(path.group(1));
                }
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
        });
    }
}
