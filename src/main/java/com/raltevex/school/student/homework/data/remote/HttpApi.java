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

import d.c.a_2;
import d.c.f;
import d.c.l;
import d.c.o;
import d.c.q;
import d.c.s;

import io.a.f_2;
import io.a.k;

import java.util.List;
import java.util.Map;

import okhttp3.w;

/**
 * Paths are relative. Every reply is wrapped in DataResponseExt, and its first type argument is
 * the type read from data.
 */
public interface HttpApi {

    //登录
    @o(a = "login/login")
    k<DataResponseExt<String, ParentEntity>> login(@a_2 UserRequest userRequest);

    //学生作业提交(包含语音)
    @o(a = "homeworkStudent/studentSubmitHomework")
    k<DataResponseExt.ResultBean> studentSubmitHomework(@a_2 HomeworkReq homeworkReq);


    //bmp图片上传接口
    @l
    @o(a = "homeworkStudent/ignore/bmpUploadHomework")
    f_2<DataResponseExt<AudioResourceEntity, Object>> bmpUploadHomework(@q w.b_2 file);

    //查询作业列表
    @o(a = "homeworkStudent/findHomeworkStudentsByCondition")
    k<DataResponseExt<List<TaskEntity>, Object>> findHomeworkStudentsByCondition(@a_2 TaskReq taskReq);

    //查询学生作业详情（学生已有提交索引相关）
    @o(a = "homeworkStudent/findHomeworkStudentById")
    k<DataResponseExt<TaskEntity, Object>> findHomeworkStudentById(@a_2 TaskReportRequest request);


    /**
     * Honour roll for one class, keyed by classId.
     */
    @f(a = "dmHonourRoll/findDmHonourRollByCondition/{classId}")
    k<DataResponseExt<List<HonorItemEntity>, Object>> getHonorList(@s(a = "classId") String classId);

    //学生获得荣誉详情
    @f(a = "dmHonourRoll/findDmHonourRollStudentsByCondition/{id}")
    k<DataResponseExt<List<Map<String, String>>, String>> getHonorDetail(@s(a = "id") String id);

    /**
     * Takes a loose map rather than a typed request, so key names are not checked at compile time.
     * The same holds for findOneStudentDetail and getWrongTopicsCountBySubject.
     */
    @o(a = "homeworkStudent/findTopicsRecordBy4Like")
    k<DataResponseExt<List<WrongBookSubjectEntity>, Object>> findTopicDetail(@a_2 Map<String, String> argse);

    //查询学生作业详细报表（作答正确率查询）
    @o(a = "homeworkStudent/findTopicsRecordListByCondition")
    k<DataResponseExt<List<SheetReportObj>, Object>> getTaskReportData(@a_2 TaskReportRequest request);



    //获得作业的知识点（成绩回显查询）
    @o(a = "homeworkStudent/findOneStudentDetail")
    k<DataResponseExt<List<KnowledgeEntity>, Object>> findOneStudentDetail(@a_2 Map<String, String> argse);

    //查询学科下错题数量
    @o(a = "homeworkStudent/getWrongTopicsCountBySubject")
    k<DataResponseExt<Integer, Object>> getWrongTopicsCountBySubject(@a_2 Map<String, String> request);

    /**
     * Takes no arguments.
     */
    @f(a = "homeworkStudent/findHomeworkSubject")
    k<DataResponseExt<List<SubjectEntity>, Object>> findHomeworkSubject();

    //删除错题
    @f(a = "homeworkStudent/delWrongTopic/{id}")
    k<DataResponseExt<Object, Object>> delWrongTopic(@s(a = "id") String id);

    //查询有错题的学科
    @f(a = "homeworkStudent/getSubject4Wrong")
    k<DataResponseExt<List<SubjectEntity>, Object>> getSubject4Wrong();

    //查询学科下错题详情
    @o(a = "homeworkStudent/getWrongTopicsListBySubject")
    k<DataResponseExt<WrongBookSubjectEntity, Object>> getWrongTopicsListBySubject(@a_2 WrongTopicsReq request);



    //错题本收藏（接口）
    @o(a = "homeworkStudent/mistakesCollection")
    k<DataResponseExt<List<WrongBookSubjectEntity>, Object>> mistakesCollection(@a_2 WrongTopicsReq request);

}
