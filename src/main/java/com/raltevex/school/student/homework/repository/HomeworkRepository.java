/*
 * Single shared entry point from the homework code to the remote HttpApi, built once eagerly in a
 * static field. Each public method forwards its argument to one HttpApi method and hands back the
 * Observable untouched, with no subscribing, scheduling or error mapping, so callers decide when
 * and on which thread each request runs. The api proxy is created from ApiClient's Retrofit in the
 * constructor and created again by init.
 */
package com.raltevex.school.student.homework.repository;

import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.common.data.entity.UserRequest;
import com.raltevex.school.student.common.data.remote.ApiClient;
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
import com.raltevex.school.student.homework.data.remote.HttpApi;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class HomeworkRepository extends BaseBiz {

    /**
     * Built when the class is first loaded, so ApiClient must already be able to supply its
     * Retrofit before anything touches HomeworkRepository.
     */
    private static final HomeworkRepository instance = new HomeworkRepository();
    /**
     * Not final because init replaces it; every call goes through whichever proxy is current.
     */
    private HttpApi api;

    private HomeworkRepository() {
        api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    public static HomeworkRepository getInstance() {
        return instance;
    }

    /**
     * Rebuilds the proxy from ApiClient's current Retrofit, so calls made afterwards use whatever
     * configuration ApiClient holds at that moment.
     */
    @Override
    public void init() {
        api=ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    public Observable<DataResponseExt<String,ParentEntity>> login(UserRequest userRequest){
        return api.login(userRequest);
    }

    public Observable<DataResponseExt<List<SheetReportObj>, Object>> getTaskReport(TaskReportRequest req) {
        return api.getTaskReportData(req);
    }

    public Observable<DataResponseExt<List<SubjectEntity>,Object>> getHomeworkSubjects() {
        return api.findHomeworkSubject();
    }

    public Observable<DataResponseExt<List<TaskEntity>,Object>> getHomeworkStudents(TaskReq req) {
        return api.findHomeworkStudentsByCondition(req);
    }

    public Observable<DataResponseExt.ResultBean> submitHomework(HomeworkReq req) {
        return api.studentSubmitHomework(req);
    }

    /**
     * Wraps the file as a multipart part named "file", carrying the file's own name and a generic
     * octet-stream type whatever its content; OkHttp reads the file when the body is written, so
     * it must still exist when the request is sent, not only when this is called.
     */
    public Observable<DataResponseExt<AudioResourceEntity,Object>> uploadHomework(File file) {
        RequestBody imgBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), imgBody);
        return api.bmpUploadHomework(body);
    }

    public Observable<DataResponseExt<TaskEntity,Object>> getHomeworkById(TaskReportRequest req) {
        return api.findHomeworkStudentById(req);
    }

    public Observable<DataResponseExt<List<SubjectEntity>, Object>> getWrongSubjects(){
        return api.getSubject4Wrong();
    }

    public Observable<DataResponseExt<Integer, Object>> getWrongTopicsCount(Map<String, String> map){
        return api.getWrongTopicsCountBySubject(map);
    }

    public Observable<DataResponseExt<WrongBookSubjectEntity, Object>> getWrongTopicsList(WrongTopicsReq req){
        return api.getWrongTopicsListBySubject(req);
    }

    public Observable<DataResponseExt<Object, Object>> deleteWrongTopic(String id){
        return api.delWrongTopic(id);
    }

    /**
     * The parameter named id is a whole WrongTopicsReq and is forwarded as is.
     */
    public Observable<DataResponseExt<List<WrongBookSubjectEntity>, Object>> getMistakesCollection(WrongTopicsReq id){
        return api.mistakesCollection(id);
    }
    public Observable<DataResponseExt<List<WrongBookSubjectEntity>, Object>> getTopicDetail(Map<String ,String >id){
        return api.findTopicDetail(id);
    }
    public Observable<DataResponseExt<List<KnowledgeEntity>, Object>> getStudentDetail(Map<String,String >id){
        return api.findOneStudentDetail(id);
    }

    public Observable<DataResponseExt<List<HonorItemEntity>, Object>> getHonorList(String id){
        return api.getHonorList(id);
    }

    /**
     * Unlike the list calls above, the response's second type parameter here is String, and each
     * item is a map of strings.
     */
    public Observable<DataResponseExt<List<Map<String,String>>, String>> getHonorDetail(String id){
        return api.getHonorDetail(id);
    }
}
