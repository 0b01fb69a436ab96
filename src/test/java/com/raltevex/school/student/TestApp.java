package com.raltevex.school.student;

import android.app.Application;

import com.bumptech.glide.Glide;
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

import org.robolectric.RuntimeEnvironment;

import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * What every test of a test JVM needs. Robolectric makes a new Application for each test, while
 * some libraries keep the first one in static fields (on Android there is one a process):
 * fresh() points them at this test's Application. logIn() logs a parent in through the app's
 * services and stores what the login screen stores.
 */
public final class TestApp {

    private TestApp() {
    }

    public static void fresh() {
        try {
            // ARouter starts screens from the Application it was initialised with.
            for (String holder : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
                Field context = Class.forName(holder).getDeclaredField("mContext");
                context.setAccessible(true);
                context.set(null, RuntimeEnvironment.getApplication());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        enableClicks();
        // Glide's loads whose answers were posted to an earlier test's looper never finish, and a
        // later load of the same picture would wait on them: this test gets a Glide of its own
        // (the earlier one is not shut down, as screens of earlier tests may still load through it).
        try {
            Field glide = Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            glide.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The services keep the API client (and its token store) of the first Application.
        ApiClient.getInstance().resetBiz();
    }

    /**
     * A ButterKnife click turns its click listeners off until the looper runs the turn-on it posted;
     * a test that ended on a click, or taps again at once, would find them off.
     */
    public static void enableClicks() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (answers come on RxJava's io thread), at most 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The codes the stub server "sent by SMS" to the phone, oldest first: its log stands in for the SMS. */
    public static List<String> smsCodes(String tel) {
        Pattern sms = Pattern.compile("SMS to " + tel + ": code (\\d{6})");
        List<String> codes = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get("target/stub-server.log"), StandardCharsets.UTF_8)) {
                Matcher matcher = sms.matcher(line);
                if (matcher.find()) {
                    codes.add(matcher.group(1));
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return codes;
    }

    /** Logs the parent in as LoginPresenter does: token, parent, permissions, then the current child. */
    public static LoginResponseExt<String, ParentEntity, List<UseEntity>> logIn(String tel, String password) {
        fresh();
        Application app = RuntimeEnvironment.getApplication();
        UserRequest request = new UserRequest();
        request.setTel(tel);
        request.setPassword(DigestUtil.md5Hex(password));
        request.appPermType = 2;
        LoginResponseExt<String, ParentEntity, List<UseEntity>> login = AccountService.getInstance().login(request).blockingFirst();
        PreferencesHelper.getInstance().setToken(app, login.data);
        UserManager.getInstance().saveParentEntity(app, login.data2);
        UserManager.getInstance().saveChildPermission(app, login.data3);
        BaseReq req = new BaseReq();
        req.appPermType = 2;
        UserManager.getInstance().saveChildEntity(app, (StudentEntity) UserService.getInstance().fetchStudentList(req).blockingFirst().data2);
        return login;
    }
}
