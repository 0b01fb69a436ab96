/*
 * Singleton entry point for user calls: it reports whether a login token is stored locally and
 * forwards notice-dot and student-list requests to HttpApi unchanged. The HttpApi proxy is built
 * when the class loads and rebuilt by init from ApiClient's current Retrofit.
 */
package com.raltevex.school.student.common.api;

import android.content.Context;
import android.text.TextUtils;

import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.entity.BaseReq;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.LoginResponseExt;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.SystemNoticeReq;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.raltevex.school.student.common.data.remote.HttpApi;

import io.reactivex.Observable;

import java.util.List;

public class UserService extends BaseBiz {

    private static final UserService instance = new UserService();

    private HttpApi api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);

    private UserService() {
    }

    public static UserService getInstance() {
        return instance;
    }

    @Override
    public void init() {
        api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    /**
     * TextUtils.isEmpty treats null the same as an empty string, so both a missing and an empty
     * stored token count as logged out.
     */
    public boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(PreferencesHelper.getInstance().getToken(context));
    }

    /**
     * Plain pass-through with no local handling; callers get the raw Observable and handle
     * scheduling and errors themselves.
     */
    public Observable<DataResponseExt<Integer, Object>> fetchDot(SystemNoticeReq req) {
        return api.getDot(req);
    }

    public Observable<LoginResponseExt<List<StudentEntity>, StudentEntity, List<UseEntity>>> fetchStudentList(BaseReq baseReq) {
        return api.getStudentList(baseReq);
    }
}
