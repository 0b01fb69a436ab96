package com.raltevex.school.student.api;

import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.UserEntity;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.LoginResponseExt;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.StudentPermissionEntity;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.entity.UserRequest;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.raltevex.school.student.data.entity.request.BindChildReq;
import com.raltevex.school.student.data.entity.request.RelationBindReq;
import com.raltevex.school.student.data.entity.request.ResetRequest;
import com.raltevex.school.student.data.remote.HttpApi;
import com.raltevex.school.student.update.UpdateRequest;
import com.raltevex.school.student.update.UpdateResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * Singleton over the account endpoints of HttpApi: login, registration, codes, password reset,
 * binding a child, the update check.
 */
public class AccountService extends BaseBiz {

    private static final AccountService instance = new AccountService();

    private HttpApi api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);

    private AccountService() {
    }

    public static AccountService getInstance() {
        return instance;
    }

    @Override
    public void init() {
        api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    /**
     * data is the token, data2 the parent, data3 the parent's permissions.
     */
    public Observable<LoginResponseExt<String, ParentEntity, List<UseEntity>>> login(UserRequest request) {
        return api.login(request);
    }

    /**
     * Logs in with the SMS code sent by sendCode; answers as login does.
     */
    public Observable<LoginResponseExt<String, ParentEntity, List<UseEntity>>> loginByCode(UserRequest request) {
        return api.compareIdentifyingCode(request);
    }

    public Observable<DataResponseExt<Object, Object>> sendCode(String tel) {
        return api.getIdentifyingCode(tel);
    }

    /**
     * Checks the code sent by sendCode; data is a token that lets resetPassword run.
     */
    public Observable<DataResponseExt<String, ParentEntity>> loginWithCode(String tel, String code) {
        return api.forgetPassword(tel, code);
    }

    public Observable<DataResponseExt<Object, Object>> resetPassword(ResetRequest request) {
        return api.loginUpdatePassword(request);
    }

    /**
     * data is the token, data2 the new parent.
     */
    public Observable<DataResponseExt<String, ParentEntity>> register(UserRequest request) {
        return api.register(request);
    }

    public Observable<DataResponseExt<Object, Object>> sendRegisterCode(String tel) {
        return api.getRegisterIdentifyingCode(tel);
    }

    /**
     * data is the bound child, data2 its permissions.
     */
    public Observable<DataResponseExt<StudentEntity, List<StudentPermissionEntity>>> bindChild(BindChildReq request) {
        return api.getBindChild(request);
    }

    /**
     * Sends a binding code to the guardian's phone number the school holds.
     */
    public Observable<DataResponseExt<Object, Object>> checkNumber(String tel) {
        return api.getBindChildCode(tel);
    }

    public Observable<DataResponseExt<String, Object>> bindRelation(RelationBindReq request) {
        return api.relationBind(request);
    }

    public Observable<DataResponseExt<UpdateResponse, Object>> checkUpdate(UpdateRequest request) {
        return api.findVersionControlUpdate(request);
    }

    public Observable<DataResponseExt<UserEntity, Object>> fetchUserInfo(String id) {
        return api.findUserById(id);
    }
}
