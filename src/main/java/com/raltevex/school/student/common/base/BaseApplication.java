package com.raltevex.school.student.common.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.PackageUtils;
import com.raltevex.school.student.common.data.local.HttpConstant;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.ScreenAdapter;

import java.util.Arrays;
import java.util.HashSet;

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
        // The file server's address ("http://host:port"): the HTTP_RES_URL system property, else the
        // fixed one.
        HttpConstant.RES_URL = System.getProperty("HTTP_RES_URL", HttpConstant.RES_URL);
        ApiClient.getInstance().init(this, host);
        baseUrl = ApiClient.getInstance().getBaseUrl();
    }

    public static Context getAppContext() {
        return BaseApplication.context;
    }

    private void initARouter() {
        // ARouter lists its route classes by scanning the installed APK when the version is new.
        // Where no APK can be scanned (Robolectric), it is given the list that the scan caches.
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(
                        ARouter$$Root$$app.class.getName(), ARouter$$Root$$arouterapi.class.getName(),
                        ARouter$$Providers$$arouterapi.class.getName())))
                .apply();
        if (PackageUtils.isNewVersion(this)) {
            PackageUtils.updateVersion(this);
        }
        ARouter.init(this);
    }

    private void initLeakCanary() {
    }

}
