/*
 * Reads each response body as a generic DataResponseExt envelope and turns failures into
 * ApiException. When the result object is missing, the body is read again as ErrorResponse.
 * Offline and expired-token codes also post a LogoutEvent on the default EventBus, and any other
 * unsuccessful result throws with the server's code and message. Only successful envelopes reach
 * the caller, carrying a fresh copy of the body; a response without a body or content type is
 * passed through unchecked.
 */
package com.raltevex.school.student.common.data.remote.interceptor;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.ErrorResponse;
import com.raltevex.school.student.common.data.entity.event.LogoutEvent;
import com.raltevex.school.student.common.data.local.HttpConstant;
import com.raltevex.school.student.common.exception.ApiException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 响应处理
 */

public class ResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain == null) {
            throw new ApiException(88002, "请求异常");
        }
        Request request = chain.request();

        Response originResponse = chain.proceed(request);

        if (originResponse.body() == null || originResponse.body().contentType() == null) {
            return originResponse;
        }

        MediaType mediaType = originResponse.body().contentType();
        // string() consumes the one-shot body, so a new body is built from the saved text for the
        // caller to read.
        String content = originResponse.body().string();
        ResponseBody body = ResponseBody.create(mediaType, content);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Builds a fresh Gson for each response; content that is not valid JSON makes fromJson
        // throw.
        DataResponseExt jsonObject = gsonBuilder.create().getAdapter(TypeToken.get(DataResponseExt.class)).fromJson(content);
        // No result object means the server answered in the error shape; its status becomes the
        // exception code, and getErrorMsg chooses the message from the status and error.
        if(jsonObject.result==null){
            ErrorResponse error = gsonBuilder.create().getAdapter(TypeToken.get(ErrorResponse.class)).fromJson(content);
            throw new ApiException(error.status, ErrorResponse.getErrorMsg(error.status,error.error));
        }

        int status = jsonObject.result.getCode();
        //退出登录
        if (status == HttpConstant.CODE_OFF_LINE||status == HttpConstant.CODE_TOKEN_PAST) {
            // The event is posted before the throw, so listeners can log the user out even though
            // this call fails.
            EventBus.getDefault().post(new LogoutEvent());
            throw new ApiException(jsonObject.result.getCode(), jsonObject.result.getMsg());
        }

        if (!jsonObject.result.isSuccess()) {
            throw new ApiException(jsonObject.result.getCode(), jsonObject.result.getMsg());
        }
        // Swaps in the rebuilt body so Retrofit's Gson converter can read the same JSON again.
        return originResponse.newBuilder().body(body).build();
    }
}
