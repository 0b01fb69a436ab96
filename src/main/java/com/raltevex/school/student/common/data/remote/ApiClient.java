/*
 * Holds one process-wide Retrofit instance for the app's HTTP API. init picks the base URL from an
 * environment name and builds an OkHttpClient. Its application interceptors run in this order:
 * logging, then RequestInterceptor for the network check and headers, then ResponseInterceptor for
 * the envelope checks. Stetho is added as a network interceptor. The client is wrapped in a
 * Retrofit with Gson conversion and RxJava2 call adapters. init must run before getRetrofit or
 * getBaseUrl, which return null until then; registered BaseBiz objects can be re-initialised
 * together through resetBiz.
 */
package com.raltevex.school.student.common.data.remote;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.local.HttpConstant;
import com.raltevex.school.student.common.data.remote.interceptor.RequestInterceptor;
import com.raltevex.school.student.common.data.remote.interceptor.ResponseInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API客户端
 */
public class ApiClient {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ApiClient ourInstance = new ApiClient();

    private Retrofit mRetrofit;
    private String mBaseUrl;


    /**
     * Filled by addBiz and never emptied; adding the same object twice means resetBiz initialises
     * it twice.
     */
    private List<BaseBiz> bizList = new ArrayList<>();

    public static ApiClient getInstance() {
        return ourInstance;
    }

    private ApiClient() {
    }

    /**
     * Each call builds a new client and Retrofit and replaces mRetrofit and mBaseUrl; anything
     * that already took the old Retrofit keeps using it until it asks again.
     */
    public void init(Context context, String currentEnv) {
        // Starts from the luck environment, so a null, empty or unrecognised name such as "test"
        // keeps this default.
        mBaseUrl = new HttpConstant.LuckEnv().apiBaseUrl;
        if (!TextUtils.isEmpty(currentEnv)) {
            switch (currentEnv) {
                case "release":
                    mBaseUrl = new HttpConstant.ReleaseEnv().apiBaseUrl;
                    break;
                case "luck":
                    mBaseUrl = new HttpConstant.LuckEnv().apiBaseUrl;
                    break;
                case "dev":
                    mBaseUrl = new HttpConstant.DevEnv().apiBaseUrl;
                    break;
                default:
                    break;
            }
        }
        //创建okHttpClient并且添加拦截器
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Writes full request and response bodies to the log under the "okHttp" tag, only when that tag is enabled for VERBOSE.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.i("okHttp", "retrofitBack = " + message));
        logging.setLevel(Log.isLoggable("okHttp", Log.VERBOSE)
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(logging).addNetworkInterceptor(new StethoInterceptor());

        // Application interceptors run in the order added, so the logger sees the request before
        // these headers are added, and sees the response only after ResponseInterceptor has
        // accepted it.
        builder.addInterceptor(new RequestInterceptor(context));
        builder.addInterceptor(new ResponseInterceptor());

        builder.connectTimeout(HttpConstant.CONNECT_TIME_OUT.longValue(), TimeUnit.SECONDS);
        builder.readTimeout(HttpConstant.READ_TIME_OUT.longValue(), TimeUnit.SECONDS);
        builder.writeTimeout(HttpConstant.WRITE_TIME_OUT, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = builder.build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }


    public void addBiz(BaseBiz biz) {
        bizList.add(biz);
    }


    /**
     * Calls init on every registered BaseBiz in registration order; with none registered it does
     * nothing.
     */
    public void resetBiz() {
        for (BaseBiz biz : bizList) {
            biz.init();
        }
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }


}
