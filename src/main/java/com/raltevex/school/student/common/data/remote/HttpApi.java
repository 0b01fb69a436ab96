/*
 * Retrofit service interface for three POST endpoints, resolved against the base URL chosen in
 * ApiClient. Each method returns an RxJava2 Observable whose body Gson decodes into the wrapper
 * types shown. A request is sent only when its Observable is subscribed, and it passes through the
 * interceptors configured in ApiClient.
 */
package com.raltevex.school.student.common.data.remote;

import com.raltevex.school.student.common.data.entity.BaseReq;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.LoginResponseExt;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.SystemNoticeReq;
import com.raltevex.school.student.common.data.entity.UseEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * upload sends a text part named description plus one file part that carries its own part name;
 * getDot posts a SystemNoticeReq for an Integer payload; getStudentList posts a BaseReq and gets
 * StudentEntity and UseEntity lists plus one StudentEntity.
 */
public interface HttpApi {

    //上传图片
    @Multipart
    @POST("upload/uploadAvatar")
    Observable<DataResponseExt<String,Object>> upload(@Part("description") RequestBody description, @Part MultipartBody.Part files);
    //红点
    @POST("pushDetail/findPushDetailCountByCondition4Receiver")
    Observable<DataResponseExt<Integer, Object>> getDot(@Body SystemNoticeReq systemNoticeReq);
    //获取要切换的学生列表
    @POST("binding/getBoundStudentListInCenter")
    Observable<LoginResponseExt<List<StudentEntity>, StudentEntity, List<UseEntity>>> getStudentList(@Body BaseReq baseReq);
}
