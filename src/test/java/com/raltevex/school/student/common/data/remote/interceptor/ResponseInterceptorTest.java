/*
 * Tests ResponseInterceptor inside an OkHttp client whose last interceptor builds the response
 * itself, so no request leaves the process. A body whose result reports success comes back
 * unchanged. A failed result, or a body with no result object, makes the call throw ApiException
 * with a code and a message. Codes 905 and 909 also post a LogoutEvent on the default EventBus,
 * which one test subscribes this instance to and counts.
 */
package com.raltevex.school.student.common.data.remote.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.raltevex.school.student.common.data.entity.event.LogoutEvent;
import com.raltevex.school.student.common.exception.ApiException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** ResponseInterceptor in an OkHttp client whose server answers with a fixed JSON body. */
@RunWith(RobolectricTestRunner.class)
public class ResponseInterceptorTest {

    /**
     * Filled by onLogout, and only while this instance is registered in
     * failedResultBecomesApiException.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onLogout(LogoutEvent event) {
        events.add(event);
    }

    /**
     * Interceptors run in the order they are added, so ResponseInterceptor sees the response the
     * second one fabricates. That second interceptor never calls proceed, so it stands in for the
     * server at the given URL. try-with-resources closes the response after its body is read.
     */
    private static String call(String json) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ResponseInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create(MediaType.get("application/json"), json)).build())
                .build();
        try (Response response = client.newCall(new Request.Builder().url("http://127.0.0.1/api").build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * Returns the exception from call. If call returns normally, fail throws, so the trailing
     * return null is never reached.
     */
    private static ApiException failure(String json) throws Exception {
        try {
            call(json);
        } catch (ApiException e) {
            return e;
        }
        fail("no ApiException for " + json);
        return null;
    }

    @Test
    public void successfulResultPassesBodyThrough() throws Exception {
        String json = "{\"result\":{\"code\":200,\"msg\":\"ok\",\"success\":true},\"data\":[1,2]}";
        assertEquals(json, call(json));
    }

    @Test
    public void failedResultBecomesApiException() throws Exception {
        EventBus.getDefault().register(this);
        try {
            ApiException e = failure("{\"result\":{\"code\":1001,\"msg\":\"参数错误\",\"success\":false}}");
            assertEquals(1001, e.getCode());
            assertEquals("参数错误", e.getErrorMessage());
            // An ordinary failure code such as 1001 raises the exception but posts no logout
            // event.
            assertEquals(0, events.size());

            for (int code : new int[]{905, 909}) {
                e = failure("{\"result\":{\"code\":" + code + ",\"msg\":\"登录已过期\",\"success\":false}}");
                assertEquals(code, e.getCode());
                assertEquals("登录已过期", e.getErrorMessage());
            }
            // Each of the two expired-login codes posts exactly one event, so the count is 2.
            assertEquals(2, events.size());
        } finally {
            // Unregistering in finally keeps this instance off the default bus even when an
            // assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void bodyWithoutResultBecomesApiExceptionWithErrorResponseMessage() throws Exception {
        // With no result object, the code comes from status. For status 500 the message is a fixed
        // service-error text rather than the error field.
        ApiException e = failure("{\"timestamp\":\"2026-12-01\",\"status\":500,\"error\":\"Internal Server Error\",\"path\":\"/api\"}");
        assertEquals(500, e.getCode());
        assertEquals("服务异常，请稍后再试！", e.getErrorMessage());

        // For status 401 the message is taken from the body's error field instead.
        e = failure("{\"status\":401,\"error\":\"Unauthorized\"}");
        assertEquals(401, e.getCode());
        assertEquals("Unauthorized", e.getErrorMessage());
    }
}
