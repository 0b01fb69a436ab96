/*
 * Tests BaseActivity.defOnError on a SearchActivity, checking both the toast it shows for each
 * error and the login events it posts on the default EventBus. The test instance subscribes to
 * LogoutEvent and LoginErrorEvent and records each event it receives in order, registering after
 * the activity is set up and unregistering after each test. toastFor passes an error to defOnError
 * and reads back the latest toast.
 */
package com.raltevex.school.student.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import com.raltevex.school.student.common.base.search.SearchActivity;
import com.raltevex.school.student.common.data.entity.event.LoginErrorEvent;
import com.raltevex.school.student.common.data.entity.event.LogoutEvent;
import com.raltevex.school.student.common.exception.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

/** BaseActivity.defOnError on a screen of common: the toast it shows and the events it posts. */
@RunWith(RobolectricTestRunner.class)
public class DefOnErrorTest {

    private BaseActivity activity;
    /**
     * Events are recorded in the order they arrive, so the list shows both which events were
     * posted and in what order.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onLogout(LogoutEvent event) {
        events.add("logout");
    }

    @Subscribe
    public void onLoginError(LoginErrorEvent event) {
        events.add("loginError");
    }

    @Before
    public void setUp() {
        // SearchActivity serves as a concrete BaseActivity, built from its own newIntent with
        // "member" as the search kind.
        activity = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.newIntent(RuntimeEnvironment.getApplication(), "member")).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so the subscriber is removed after each test.
        EventBus.getDefault().unregister(this);
    }

    private String toastFor(Throwable e) {
        activity.defOnError(e);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void apiCodesGetFixedMessagesOrPostEvents() {
        // A running dialog is shown first so the test can check that handling the error dismisses
        // it.
        activity.showRunningDialog();
        Dialog running = ShadowDialog.getLatestDialog();
        // Code 503 gets a fixed busy message rather than the exception's own text.
        assertEquals("系统繁忙，请稍后再试！", toastFor(new ApiException(503, "Service Unavailable")));
        assertFalse(running.isShowing());
        assertEquals("网络异常，请检查您的网络状态", toastFor(new ApiException(504, "Gateway Timeout")));
        assertEquals("请求的地址不存在", toastFor(new ApiException(404, "Not Found")));
        assertEquals("参数错误", toastFor(new ApiException(1001, "参数错误")));
        // None of the codes so far posts an event.
        assertEquals(Arrays.asList(), events);

        // Code 923 shows its message and posts a logout event; code 2003 shows its message and
        // posts a login-error event, so the list ends with them in that order.
        assertEquals("登录已过期", toastFor(new ApiException(923, "登录已过期")));
        assertEquals("密码错误", toastFor(new ApiException(2003, "密码错误")));
        assertEquals(Arrays.asList("logout", "loginError"), events);
    }

    @Test
    public void exceptionKindsGetTheirMessages() {
        assertEquals("网络问题,请重新再试", toastFor(new SocketTimeoutException("timeout")));
        assertEquals("网络连接超时,请检查网络状态", toastFor(new ConnectException("refused")));
        assertEquals("安全证书异常", toastFor(new SSLHandshakeException("bad cert")));
        assertEquals("域名解析失败", toastFor(new UnknownHostException("no.such.host")));
        // An exception of any other kind shows its own message.
        assertEquals("boom", toastFor(new IllegalStateException("boom")));
    }
}
