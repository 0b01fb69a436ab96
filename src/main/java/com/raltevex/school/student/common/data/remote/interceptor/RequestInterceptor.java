/*
 * OkHttp interceptor that fails fast when the device has no network. Otherwise it rebuilds every
 * outgoing request with a JSON content type and a platform header, plus the stored token when the
 * user is logged in.
 */
package com.raltevex.school.student.common.data.remote.interceptor;

import android.content.Context;

import com.raltevex.school.student.common.api.UserService;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.common.exception.ApiException;
import com.raltevex.school.student.common.util.NetworkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头处理
 */

public class RequestInterceptor implements Interceptor {
    /**
     * Used on every request for the network check, the login state and the token lookup.
     */
    private Context mContext;

    public RequestInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Checked before the request is touched, so an offline call throws ApiException 88001 with
        // a check-your-network message and never reaches the server.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            throw new ApiException(88001, "请检查您的网络连接");
        }

        if (chain == null) {
            throw new ApiException(88002, "请求异常");
        }
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();
        // header() replaces any earlier value with the same name instead of adding a duplicate.
        builder.header("Content-Type", "application/json; charset=UTF-8");
        builder.header("platform", "android");
        // The token header is added only for a logged-in user; other calls go out without it.
        if (UserService.getInstance().isLoggedIn(mContext)) {
            builder.header("token", PreferencesHelper.getInstance().getToken(mContext));
        }
        // Re-applies the original method and body, so the rebuilt request differs only in its
        // headers.
        Request.Builder build = builder.method(request.method(), request.body());

        return chain.proceed(build.build());
    }
}
