/*
 * Declares the Retrofit endpoints the app calls: login and registration, code checks, child and
 * relationship binding, journals, schedules, notices, resources, exam analysis, answer sheets,
 * attendance and version checks. Retrofit turns each method into an HTTP call against the base URL
 * it was built with, serializing @Body objects through its converter and substituting @Path values
 * into the relative path. Every method returns an RxJava stream wrapping a DataResponseExt or
 * LoginResponseExt envelope. Most of these streams are Observable; the avatar upload returns a
 * Flowable. Request types such as NoticeRequest, CommentRequest and AnalyseScoreReq are shared by
 * several endpoints.
 */
package com.raltevex.school.student.data.remote;

import com.raltevex.school.student.common.data.UserEntity;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.LoginResponseExt;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.StudentPermissionEntity;
import com.raltevex.school.student.common.data.entity.SystemNoticeReq;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.entity.UserRequest;
import com.raltevex.school.student.data.entity.AchievementEntity;
import com.raltevex.school.student.data.entity.AnalyseCourseEntity;
import com.raltevex.school.student.data.entity.AnswerSheetEntity;
import com.raltevex.school.student.data.entity.AnswerTopicDetailEntity;
import com.raltevex.school.student.data.entity.CommentEntity;
import com.raltevex.school.student.data.entity.CourseTypeEntity;
import com.raltevex.school.student.data.entity.CurriculumLabelEntity;
import com.raltevex.school.student.data.entity.ExamTypeEntity;
import com.raltevex.school.student.data.entity.HomeEntity;
import com.raltevex.school.student.data.entity.KnowledgeEntity;
import com.raltevex.school.student.data.entity.LookTestPaperEntity;
import com.raltevex.school.student.data.entity.NoticeEntity;
import com.raltevex.school.student.data.entity.PaperTopicsEntity;
import com.raltevex.school.student.data.entity.ProblemEntity;
import com.raltevex.school.student.data.entity.SchoolNoticeEntity;
import com.raltevex.school.student.data.entity.ScoreDetailsEntity;
import com.raltevex.school.student.data.entity.SmallQuestionEntity;
import com.raltevex.school.student.data.entity.StudentAttendanceEntity;
import com.raltevex.school.student.data.entity.StudentTeacherEntity;
import com.raltevex.school.student.data.entity.SubjectEntity;
import com.raltevex.school.student.data.entity.SystemNoticeEntity;
import com.raltevex.school.student.data.entity.TimeTableEntity;
import com.raltevex.school.student.data.entity.TopicAnalysisObj;
import com.raltevex.school.student.data.entity.request.AchievementReq;
import com.raltevex.school.student.data.entity.request.AnalyseScoreReq;
import com.raltevex.school.student.data.entity.request.AttendanceReq;
import com.raltevex.school.student.data.entity.request.BindChildReq;
import com.raltevex.school.student.data.entity.request.CommentRequest;
import com.raltevex.school.student.data.entity.request.NoticeRequest;
import com.raltevex.school.student.data.entity.request.RelationBindReq;
import com.raltevex.school.student.data.entity.request.ResetRequest;
import com.raltevex.school.student.data.entity.request.StudentAttendanceReq;
import com.raltevex.school.student.data.entity.request.UseReq;
import com.raltevex.school.student.update.UpdateRequest;
import com.raltevex.school.student.update.UpdateResponse;
import com.raltevex.school.student.user.data.entity.RangeEntity;
import com.raltevex.school.student.user.data.entity.ResourceEntity;
import com.raltevex.school.student.user.data.entity.SchoolAttendanceEntity;
import com.raltevex.school.student.user.data.entity.request.ResourceReq;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface HttpApi {

    /**
     * 登陆
     */

    @POST(value = "login/login")
    Observable<LoginResponseExt<String, ParentEntity, List<UseEntity>>> login(@Body UserRequest user);

    /**
     * 注册
     */

    @POST(value = "register/parentRegister")
    Observable<DataResponseExt<String, ParentEntity>> register(@Body UserRequest body);

    /**
     * 获取验证码
     */
    @GET(value = "register/getIdentifyingCode/{tel}")
    Observable<DataResponseExt<Object, Object>> getRegisterIdentifyingCode(@Path(value = "tel") String tel);

    /**
     * 校验验证码
     */
    @POST(value = "login/validationTelForLogin")
    Observable<LoginResponseExt<String, ParentEntity, List<UseEntity>>> compareIdentifyingCode(@Body UserRequest user);

    /**
     * 用户绑定孩子
     */
    @POST(value = "binding/bindingChild")
    Observable<DataResponseExt<StudentEntity, List<StudentPermissionEntity>>> getBindChild(@Body BindChildReq user);

    /**
     * 获取绑定孩子的验证码
     */
    @GET(value = "binding/checkParent/{tel}")
    Observable<DataResponseExt<Object, Object>> getBindChildCode(@Path(value = "tel") String tel);

    /**
     * 获取验证码
     */
    @GET(value = "login/getCheckTel/{tel}")
    Observable<DataResponseExt<Object, Object>> getIdentifyingCode(@Path(value = "tel") String tel);

    /**
     * 校验验证码
     */
    @GET(value = "login/validationTel/{tel}/{code}")
    Observable<DataResponseExt<String, ParentEntity>> forgetPassword(@Path(value = "tel") String tel, @Path(value = "code") String code);

    /**
     * 登陆页修改密码
     */
    @POST(value = "forget/updateParentPassword")
    Observable<DataResponseExt<Object, Object>> loginUpdatePassword(@Body ResetRequest reset);

    /**
     * 首页
     */
    @GET(value = "appIndex/getAppIndexes")
    Observable<DataResponseExt<List<HomeEntity>, Object>> getHomeList();

    /**
     * 查询孩子可用的应用
     */
    @POST("appPermission/getStudentAppPermissions")
    Observable<DataResponseExt<List<UseEntity>, Object>> getStudentPermissions(@Body UseReq req);

    /**
     * 首页  查询学生的老师
     */
    @POST("correspondence/findStudentTeachers")
    Observable<DataResponseExt<StudentTeacherEntity, Object>> findStudentTeachers(@Body UserEntity body);

    /**
     * 首页  查询首页的口头通知
     */
    @POST("journal/findJournalsForMyIndex")
    Observable<DataResponseExt<List<CommentEntity>, Object>> findHomeCommentListForIndex(@Body CommentRequest commentRequest);

    /**
     * 首页  删除一条口头通知
     */
    @GET("journal/deleteJournal/{id}")
    Observable<DataResponseExt<Object, Object>> deleteComment(@Path(value = "id") String id);

    /**
     * 首页  给一条口头通知点赞、取消点赞
     */
    @GET("journal/clickThumb/{id}")
    Observable<DataResponseExt<Object, Object>> likeComment(@Path(value = "id") String id);

    /**
     * 首页 保存口头通知
     */
    @POST("journal/saveJournal")
    Observable<DataResponseExt<Object, Object>> saveComment(@Body CommentRequest commentRequest);

    /**
     * 首页
     */
    @POST("journal/findOtherIndexJournals")
    Observable<DataResponseExt<List<CommentEntity>, Object>> findOtherIndexJournals(@Body CommentRequest commentRequest);

    /**
     * 首页 根据Id获取用户信息
     */
    @GET("journal/findUserById/{id}")
    Observable<DataResponseExt<UserEntity, Object>> findUserById(@Path(value = "id") String id);

    /**
     * 上传头像
     */
    @Multipart
    @POST(value = "upload/uploadAvatar")
    Flowable<DataResponseExt<String, Object>> upload(@Part(value = "description") RequestBody descriptoin, @Part MultipartBody.Part file);

    /**
     * 查询课表
     */
    @GET(value = "classSchedule/todayClassScheduleList/{classId}")
    Observable<DataResponseExt<List<TimeTableEntity>, Object>> todayClassScheduleList(@Path(value = "classId") String classId);

    /**
     * 查询课表
     */
    @GET(value = "classSchedule/todayClassScheduleList/{classId}/{weekId}")
    Observable<DataResponseExt<List<TimeTableEntity>, Object>> getTodaySchedule(@Path(value = "classId") String classId, @Path(value = "weekId") String weekId);


    /**
     * 查询课表
     */
    @GET(value = "classSchedule/ignore/myClassSchedule/{classId}")
    Observable<DataResponseExt<List<List<TimeTableEntity>>, List<CurriculumLabelEntity>>> myClassSchedule(@Path(value = "classId") String classId);

    /**
     * 获取学校通知
     */
    @POST(value = "schoolNotifySendObject/getMySchoolNotifySendObjectList")
    Observable<DataResponseExt<List<SchoolNoticeEntity>, Object>> getAnnunciateNotice(@Body NoticeRequest annunciateNotice);

    /**
     * 获取学校通知小红点
     */
    @GET(value = "schoolNotifySendObject/getNotReadNum")
    Observable<DataResponseExt<Object, Object>> getSchoolNoticeDot();

    /**
     * 已读学校通知小红点
     */
    @POST(value = "schoolNotifySendObject/updateSchoolNotifySendObject")
    Observable<DataResponseExt<Object, Object>> getNoticeDot(@Body NoticeRequest annunciateNotice);

    /**
     * 获取系统通知列表
     */
    @POST(value = "pushDetail/findPushDetailListByCondition4Receiver")
    Observable<DataResponseExt<List<SystemNoticeEntity>, Object>> getSystemNotice(@Body SystemNoticeReq systemNotice);

    /**
     * 系统通知设置已读
     */
    @POST(value = "pushDetail/updatePushDetail2Read")
    Observable<DataResponseExt<Object, Object>> getSystemNoticeRead(@Body SystemNoticeReq systemNotice);

    /**
     * 查询资源课程
     */
    @POST(value = "prepLessonResourceFile/find/findMatFileListByMatItemid")
    Observable<DataResponseExt<List<ResourceEntity>, Object>> getResourceList(@Body ResourceReq resourceReq);


    /**
     * 查询资源授课范围
     */
    @POST(value = "DdController/findDdAnnualPeriod")
    Observable<DataResponseExt<List<RangeEntity>, Object>> getRange(@Body ResourceReq schoolYear);

    /**
     * 查询资源学科
     */
    @GET(value = "subjectMaterial/findSubjectMaterialTreeByAnnualPeriodId/{annualPeriodId}")
    Observable<DataResponseExt<List<SubjectEntity>, Object>> getSubject(@Path(value = "annualPeriodId") String annualPeriodId);

    /**
     * 更新课程的个人点击量
     */
    @GET(value = "lessonResMediaFile/update/numLookChange/{id}")
    Observable<DataResponseExt<Object, Object>> updateLookNum(@Path(value = "id") String id);


    /*
     * 达人空间-成绩
     * ---------------------------------------------------------------------------------------------------------
     */

    /**
     * 获取成绩分析列表
     */
    @POST(value = "analysis/findSchoolExam4Student")
    Observable<DataResponseExt<List<AchievementEntity>, Object>> findSchoolExam4Student(@Body AchievementReq achievement);

    /**
     * 成绩分析列表 - 成绩类型
     */
    @GET(value = "analysis/findSchoolExamType")
    Observable<DataResponseExt<List<ExamTypeEntity>, Object>> findSchoolExamType();

    /**
     * 课程列表
     */
    @GET(value = "analysis/findSubject4Student")
    Observable<DataResponseExt<List<CourseTypeEntity>, Object>> findCourseType();

    /**
     * 总成绩
     */
    @GET(value = "analysis/findStuAllScoreAnalyse/{examinationId}")
    Observable<DataResponseExt<ScoreDetailsEntity, Object>> findTotalScoreList4Student(@Path(value = "examinationId") String examinationId);

    /**
     * 获取单个科目成绩
     */
    @POST(value = "analysis/findStuAnalyseScore")
    Observable<DataResponseExt<AnalyseCourseEntity, Object>> findAnalyseScore(@Body AnalyseScoreReq req);

    /**
     * 获取小题分析
     */
    @POST(value = "analysis/findAnalyseExamTopicStuListByCondition")
    Observable<DataResponseExt<List<SmallQuestionEntity>, Object>> findAnalyseExamTopicsByCondition(@Body AnalyseScoreReq req);

    /**
     * 获取题型分析
     */
    @POST(value = "analysis/findAnalyseExamStuTopicTypeListByCondition")
    Observable<DataResponseExt<List<TopicAnalysisObj>, Object>> findAnalyseTopicList(@Body AnalyseScoreReq req);

    /**
     * 获取薄弱知识点
     */
    @POST(value = "analysis/findWeakPointListByCondition")
    Observable<DataResponseExt<List<ProblemEntity>, Object>> findWeakPointListByCondition(@Body AnalyseScoreReq req);

    /**
     * 获取单个科目各知识点得分率
     */
    @POST(value = "analysis/findAnalyseStuKnowledgeListByCondition")
    Observable<DataResponseExt<List<KnowledgeEntity>, Object>> findAnalyseStuKnowledgeListByCondition(@Body AnalyseScoreReq req);

    /**
     * Fetches a list of LookTestPaperEntity selected only by the paperId placed in the path. It is
     * a GET with no body, so nothing else narrows the result. A null paperId makes Retrofit fail
     * the call with an error instead of sending it.
     */
    @GET(value = "analysis/findListQuestionListKong/{paperId}")
    Observable<DataResponseExt<List<LookTestPaperEntity>, Object>> findListQuestionListKong(@Path(value = "paperId") String paperId);

    /**
     * Takes the same kind of paperId as the call above plus a topicsId, filling the path segments
     * in that order. It returns a single PaperTopicsEntity rather than a list. Both parameters are
     * Strings, so swapping them at a call site still compiles but requests a different resource.
     */
    @GET(value = "analysis/findOnePaperTopicsOneKong/{paperId}/{topicsId}")
    Observable<DataResponseExt<PaperTopicsEntity, Object>> findOnePaperTopicsOneKong(@Path(value = "paperId") String paperId,
                                                                                     @Path(value = "topicsId") String topicsId);

    /**
     * 关系绑定
     */
    @POST(value = "binding/bindingRelationship")
    Observable<DataResponseExt<String, Object>> relationBind(@Body RelationBindReq bind);


    /**
     * 获取答题卡信息
     */
    @POST(value = "reviewTask/look/findOneStuScoreByScoreCond")
    Observable<DataResponseExt<AnswerSheetEntity, Object>> findAnswerSheet(@Body Map<String, Object> hashMap);

    /**
     * 获取答题卡图片详情
     */
    @POST(value = "reviewTask/look/findAnswerSheetItemOne")
    Observable<DataResponseExt<AnswerTopicDetailEntity, Object>> findAnswerSheetDetail(@Body Map<String, Object> hashMap);

    /**
     * 查询家长选择的孩子信息
     */
    @POST("correspondence/findCorrespondencesByCondition")
    Observable<DataResponseExt<List<ParentEntity>, Object>> findCorrespondencesByCondition(@Body ParentEntity entity);

    /**
     * 考勤查询
     */
    @POST(value = "kqOriginalData/find/findKqStudentOriginalDatasByCondition")
    Observable<DataResponseExt<List<SchoolAttendanceEntity>, Object>> findKqStudentOriginalDatasByCondition(@Body AttendanceReq request);

    /**
     * 获取版本更新
     */
    @POST(value = "appVersionControl/ingore/findVersionControlUptodate")
    Observable<DataResponseExt<UpdateResponse, Object>> findVersionControlUpdate(@Body UpdateRequest request);


    /**
     * 考勤 - 获取最大的学年
     */
    @GET(value = "studentKq/findMaxSchoolYear")
    Observable<DataResponseExt<List<String>, Object>> findMaxSchoolYear();

    /**
     * 考勤 - 获取学生考勤记录（统计）
     */
    @POST(value = "studentKq/findKqListByStudentId")
    Observable<DataResponseExt<List<StudentAttendanceEntity>, Object>> findKqListByStudentId(@Body StudentAttendanceReq request);

    /**
     * 通知处 - 查询通知信息
     */
    @POST(value = "schoolPush/findSchoolPushsByCondition")
    Observable<DataResponseExt<List<NoticeEntity>, Object>> findSchoolPushsByCondition(@Body NoticeRequest request);

    /**
     * 通知处 - 查看通知信息
     */
    @GET(value = "schoolPush/look/lookSchoolPushById/{id}")
    Observable<DataResponseExt<NoticeEntity, Object>> lookSchoolPushById(@Path(value = "id") String id);
}
