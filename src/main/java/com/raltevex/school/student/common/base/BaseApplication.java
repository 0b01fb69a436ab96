package com.raltevex.school.student.common.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.common.data.local.HttpConstant;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.ScreenAdapter;

public class BaseApplication extends Application {

    public static String baseUrl;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before initNet, which reads the meta-data through this context.
        context = this.getApplicationContext();
        initNet();
        initARouter();

        ScreenAdapter.initScreenAdapter(this);
    }


    private void initNet() {
        // The host comes from the HTTP_API_ENV manifest meta-data. baseUrl copies what ApiClient
        // derives from it, so read it only after init.
        String host = CommonUtils2.getMetaData(context, "HTTP_API_ENV");
        // The school server's address: the HTTP_API_HOST system property, else the manifest's
        // HTTP_API_HOST, which points at this machine.
        HttpConstant.TEST_URL = System.getProperty("HTTP_API_HOST", CommonUtils2.getMetaData(context, "HTTP_API_HOST"));
        ApiClient.getInstance().init(this, host);
        baseUrl = ApiClient.getInstance().getBaseUrl();
    }

    public static Context getAppContext() {
        return BaseApplication.context;
    }

    private void initARouter() {
        ARouter.init(this);
    }

    private void initLeakCanary() {
    }

}
