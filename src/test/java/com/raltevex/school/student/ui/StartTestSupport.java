package com.raltevex.school.student.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.raltevex.school.student.api.AccountService;
import com.raltevex.school.student.common.api.UserService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.BaseReq;
import com.raltevex.school.student.common.data.entity.LoginResponseExt;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.entity.UserRequest;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.xiaoleilu.hutool.crypto.digest.DigestUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start's tests: the seeded parent's session, starting screens as Android does (destroyed
 * after each test, so no screen of an earlier test hears this test's events), and waiting for the
 * stub server's answers.
 */
public class StartTestSupport extends ExternalResource {

    static final String TEL = "13800000001";
    static final String PASSWORD = "Parent123";

    private final List<ActivityController<?>> started = new ArrayList<>();

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs the seeded parent in through the app's services and stores what the login screen stores. */
    static void logIn() {
        Application app = app();
        ApiClient.getInstance().resetBiz();
        UserRequest request = new UserRequest();
        request.setTel(TEL);
        request.setPassword(DigestUtil.md5Hex(PASSWORD));
        request.appPermType = 2;
        LoginResponseExt<String, ParentEntity, List<UseEntity>> login = AccountService.getInstance().login(request).blockingFirst();
        PreferencesHelper.getInstance().setToken(app, login.data);
        UserManager.getInstance().saveParentEntity(app, login.data2);
        UserManager.getInstance().saveChildPermission(app, login.data3);
        BaseReq req = new BaseReq();
        req.appPermType = 2;
        UserManager.getInstance().saveChildEntity(app, (StudentEntity) UserService.getInstance().fetchStudentList(req).blockingFirst().data2);
    }

    /** Starts the screen the Intent names, as Android would. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            started.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    <T extends Activity> T start(Class<T> type) {
        return start(new Intent(app(), type));
    }

    /** The controller of a screen started here (to pause, stop, restart or resume it). */
    @SuppressWarnings("unchecked")
    <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                return (ActivityController<T>) controller;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    /** Runs the main looper until the condition holds (answers come on RxJava's io thread). */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /** Waits for the next screen the app starts and takes it off the list. */
    static Intent nextStarted() {
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * ARouter keeps the Application it was first initialised with in static fields, and Robolectric
     * makes a new Application for each test: without this, navigation() from the second test on
     * starts screens on the first test's Application, where this test can't see them.
     */
    @Override
    protected void before() throws Exception {
        for (String holder : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            Field context = Class.forName(holder).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app());
        }
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
    }
}
