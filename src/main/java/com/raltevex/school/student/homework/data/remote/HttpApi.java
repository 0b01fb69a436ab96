/*
 * Retrofit declaration of the homework module's server calls, resolved against the client's base
 * URL. Each method returns an RxJava Observable of DataResponseExt, whose first type argument is
 * the payload and whose second is an extra part; login, for example, gets a String plus a
 * ParentEntity. Because the call is made only on subscription, callers pick the threads, as
 * TestActivity does with subscribeOn and observeOn. @Body parameters are serialized as the JSON
 * request body, and @Path values replace the braced segment in the URL.
 */
package com.raltevex.school.student.homework.data.remote;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.common.data.entity.UserRequest;
import com.raltevex.school.student.homework.data.entity.AudioResourceEntity;
import com.raltevex.school.student.homework.data.entity.HonorItemEntity;
import com.raltevex.school.student.homework.data.entity.KnowledgeEntity;
import com.raltevex.school.student.homework.data.entity.SheetReportObj;
import com.raltevex.school.student.homework.data.entity.SubjectEntity;
import com.raltevex.school.student.homework.data.entity.WrongBookSubjectEntity;
import com.raltevex.school.student.homework.data.entity.req.HomeworkReq;
import com.raltevex.school.student.homework.data.entity.req.TaskReportRequest;
import com.raltevex.school.student.homework.data.entity.req.TaskReq;
import com.raltevex.school.student.homework.data.entity.req.WrongTopicsReq;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path instead of
 * replacing it.
 */
public interface HttpApi {

    //登录
    @POST(value = "login/login")
    Observable<DataResponseExt<String, ParentEntity>> login(@Body UserRequest userRequest);

    //学生作业提交(包含语音)
    @POST(value = "homeworkStudent/studentSubmitHomework")
    Observable<DataResponseExt.ResultBean> studentSubmitHomework(@Body HomeworkReq homeworkReq);


    //bmp图片上传接口
    @Multipart
    @POST(value = "homeworkStudent/ignore/bmpUploadHomework")
    Observable<DataResponseExt<AudioResourceEntity, Object>> bmpUploadHomework(@Part MultipartBody.Part file);

    //查询作业列表
    @POST(value = "homeworkStudent/findHomeworkStudentsByCondition")
    Observable<DataResponseExt<List<TaskEntity>, Object>> findHomeworkStudentsByCondition(@Body TaskReq taskReq);

    //查询学生作业详情（学生已有提交索引相关）
    @POST(value = "homeworkStudent/findHomeworkStudentById")
    Observable<DataResponseExt<TaskEntity, Object>> findHomeworkStudentById(@Body TaskReportRequest request);


    /**
     * The class id is substituted into the {classId} segment, and the result is a list of honour
     * items for HonorAdapter.
     */
    @GET(value = "dmHonourRoll/findDmHonourRollByCondition/{classId}")
    Observable<DataResponseExt<List<HonorItemEntity>, Object>> getHonorList(@Path(value = "classId") String classId);

    //学生获得荣誉详情
    @GET(value = "dmHonourRoll/findDmHonourRollStudentsByCondition/{id}")
    Observable<DataResponseExt<List<Map<String, String>>, String>> getHonorDetail(@Path(value = "id") String id);

    /**
     * Posts a free-form map of string keys and values, which returns wrong-book subject entries;
     * the keys are not fixed by this interface.
     */
    @POST(value = "homeworkStudent/findTopicsRecordBy4Like")
    Observable<DataResponseExt<List<WrongBookSubjectEntity>, Object>> findTopicDetail(@Body Map<String, String> argse);

    //查询学生作业详细报表（作答正确率查询）
    @POST(value = "homeworkStudent/findTopicsRecordListByCondition")
    Observable<DataResponseExt<List<SheetReportObj>, Object>> getTaskReportData(@Body TaskReportRequest request);



    //获得作业的知识点（成绩回显查询）
    @POST(value = "homeworkStudent/findOneStudentDetail")
    Observable<DataResponseExt<List<KnowledgeEntity>, Object>> findOneStudentDetail(@Body Map<String, String> argse);

    //查询学科下错题数量
    @POST(value = "homeworkStudent/getWrongTopicsCountBySubject")
    Observable<DataResponseExt<Integer, Object>> getWrongTopicsCountBySubject(@Body Map<String, String> request);

    /**
     * Takes no arguments, so the subject list depends only on the session the client sends.
     */
    @GET(value = "homeworkStudent/findHomeworkSubject")
    Observable<DataResponseExt<List<SubjectEntity>, Object>> findHomeworkSubject();

    //删除错题
    @GET(value = "homeworkStudent/delWrongTopic/{id}")
    Observable<DataResponseExt<Object, Object>> delWrongTopic(@Path(value = "id") String id);

    //查询有错题的学科
    @GET(value = "homeworkStudent/getSubject4Wrong")
    Observable<DataResponseExt<List<SubjectEntity>, Object>> getSubject4Wrong();

    //查询学科下错题详情
    @POST(value = "homeworkStudent/getWrongTopicsListBySubject")
    Observable<DataResponseExt<WrongBookSubjectEntity, Object>> getWrongTopicsListBySubject(@Body WrongTopicsReq request);



    //错题本收藏（接口）
    @POST(value = "homeworkStudent/mistakesCollection")
    Observable<DataResponseExt<List<WrongBookSubjectEntity>, Object>> mistakesCollection(@Body WrongTopicsReq request);

}
