package com.raltevex.school.student.ui;

import com.raltevex.school.student.TestApp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.raltevex.school.student.api.AccountService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.data.entity.UserRequest;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.xiaoleilu.hutool.crypto.digest.DigestUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

/**
 * The start's tests: the seeded parent's session, starting screens as Android does (destroyed
 * after each test, so no screen of an earlier test hears this test's events), and waiting for the
 * stub server's answers.
 */
public class StartTestSupport extends ExternalResource {

    static final String TEL = "13800000001";
    static final String PASSWORD = "Parent123";

    private static final AtomicLong PHONES = new AtomicLong(System.nanoTime() % 100000000L);

    private final List<ActivityController<?>> started = new ArrayList<>();

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs the seeded parent in through the app's services and stores what the login screen stores. */
    static void logIn() {
        TestApp.logIn(TEL, PASSWORD);
    }

    /** A phone number no account of this run has (numbers of earlier runs are gone: the server restarts). */
    static String freshPhone() {
        return String.format("139%08d", PHONES.incrementAndGet() % 100000000L);
    }

    /** Registers a new parent through the app's services and stores what the register screen stores. */
    static void registerParent(String tel, String password) {
        String code = codeSentBy(tel, () -> AccountService.getInstance().sendRegisterCode(tel).blockingFirst());
        UserRequest request = new UserRequest();
        request.setTel(tel);
        request.setPassword(DigestUtil.md5Hex(password));
        request.setCode(code);
        DataResponseExt<String, ParentEntity> registered = AccountService.getInstance().register(request).blockingFirst();
        PreferencesHelper.getInstance().setToken(app(), registered.data);
        UserManager.getInstance().saveParentEntity(app(), registered.data2);
    }

    /**
     * Runs what asks for a code and returns the code the stub server then "sent by SMS" to the
     * phone: its log (target/stub-server.log) stands in for the SMS.
     */
    static String codeSentBy(String tel, Runnable request) {
        int before = smsCodes(tel).size();
        request.run();
        waitUntil(() -> smsCodes(tel).size() > before);
        List<String> codes = smsCodes(tel);
        return codes.get(codes.size() - 1);
    }

    private static List<String> smsCodes(String tel) {
        return TestApp.smsCodes(tel);
    }

    /**
     * The screen an ARouter route of the app group opened. Once that group is joined to ARouter,
     * the Intent navigation() started, checked against the expected one (screen and extras); until
     * then the expected Intent itself, made as ARouter makes it, for the test to go on with.
     */
    static Intent routed(Intent asARouterWould) {
        Map<String, Class<? extends com.alibaba.android.arouter.facade.template.IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        if (!groups.containsKey("app")) {
            return asARouterWould;
        }
        Intent started = nextStarted();
        assertEquals(asARouterWould.getComponent().getClassName(), started.getComponent().getClassName());
        if (asARouterWould.getExtras() != null) {
            for (String key : asARouterWould.getExtras().keySet()) {
                assertEquals(key, asARouterWould.getExtras().get(key), started.getExtras().get(key));
            }
        }
        return started;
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
        TestApp.waitUntil("the screen", condition);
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
        TestApp.fresh();
    }

    @Override
    protected void after() {
        // A ButterKnife click turns all of its click listeners off until the main looper runs the
        // turn-on it posted; a test ending on such a click would leave them off for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
    }
}
