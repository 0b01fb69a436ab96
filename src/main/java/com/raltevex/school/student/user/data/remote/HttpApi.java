/*
 * Declares user-area server endpoints as a Retrofit interface. Each method pairs an HTTP verb and
 * a path, relative to the Retrofit base URL, with either a @Body object or a @Path segment, and
 * returns an RxJava Observable of DataResponseExt whose two type arguments vary per call. Calling
 * a method sends nothing: the request runs only when the Observable is subscribed, and each new
 * subscription sends it again. Related calls share request types: CollectReq for the
 * collection-file calls, StudentEvaluateReq for the evaluation calls, and LostFoundReq for both
 * lost-and-found lists.
 */
package com.raltevex.school.student.user.data.remote;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.StudentPermissionEntity;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.data.entity.request.ParentStudentReq;
import com.raltevex.school.student.user.data.entity.CollectorFileEntity;
import com.raltevex.school.student.user.data.entity.FeedbackEntity;
import com.raltevex.school.student.user.data.entity.LostFoundEntity;
import com.raltevex.school.student.user.data.entity.ResourceEntity;
import com.raltevex.school.student.user.data.entity.SchoolAttendanceEntity;
import com.raltevex.school.student.user.data.entity.StudentEvaluateEntity;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationDetailsEntity;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationEntity;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationListEntity;
import com.raltevex.school.student.user.data.entity.ToSchoolEntity;
import com.raltevex.school.student.user.data.entity.request.AttendanceReq;
import com.raltevex.school.student.user.data.entity.request.ChildReq;
import com.raltevex.school.student.user.data.entity.request.CollectReq;
import com.raltevex.school.student.user.data.entity.request.FeedbackReq;
import com.raltevex.school.student.user.data.entity.request.LostFoundReq;
import com.raltevex.school.student.user.data.entity.request.MyCollectionReq;
import com.raltevex.school.student.user.data.entity.request.SetNewPwdReq;
import com.raltevex.school.student.user.data.entity.request.StudentEvaluateReq;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

import java.util.List;

public interface HttpApi {
    // 修改家长姓名
    @GET(value = "binding/changeParentName/{name}")
    Observable<DataResponseExt<StudentEntity, Object>> UpdateParentName(@Path(value = "name") String name);

    /**
     * Sends the same AttendanceReq type as the attendance-record call below, but yields a single
     * ToSchoolEntity rather than a list.
     */
    @POST(value = "kqStuEnter/find/findMyKidMessage")
    Observable<DataResponseExt<ToSchoolEntity, Object>> findStudentsByCondition(@Body AttendanceReq req);

    // 出勤信息
    @POST(value = "kqOriginalData/find/findKqStudentOriginalDatasByCondition")
    Observable<DataResponseExt<List<SchoolAttendanceEntity>, Object>> findKqStudentOriginalDatasByCondition(@Body AttendanceReq req);


    // 解绑
    @POST(value = "binding/UntieChild")
    Observable<DataResponseExt<String, List<StudentPermissionEntity>>> untieChild(@Body ChildReq req);

    // 切换宝贝
    @POST(value = "binding/changeCurrentBandingStudent")
    Observable<DataResponseExt<StudentEntity, List<UseEntity>>> switchBind(@Body ChildReq req);

    /**
     * Both type arguments are Object, so callers learn the outcome only from DataResponseExt
     * itself and get no typed data back.
     */
    @POST(value = "forget/updateParentPasswordInCenter")
    Observable<DataResponseExt<Object, Object>> updatePassword(@Body SetNewPwdReq req);

    /**
     * Takes ParentStudentReq from the shared student data package rather than one of this
     * package's request types.
     */
    @POST(value = "binding/bindingRelationshipInCenter")
    Observable<DataResponseExt<Object, Object>> updateParent(@Body ParentStudentReq parent);

    /**
     * FeedbackEntity declares no fields, so the typed result exposes nothing about the saved
     * feedback.
     */
    @POST(value = "feedback/saveFeedback")
    Observable<DataResponseExt<FeedbackEntity, Object>> submitFeedback(@Body FeedbackReq req);

    // 收藏列表
    @POST(value = "collectorFile/findCollectorFilesByConditionToApp")
    Observable<DataResponseExt<List<ResourceEntity>, Object>> getCollectionList(@Body MyCollectionReq req);

    //收藏文件
    @POST(value = "collectorFile/saveCollectorFile")
    Observable<DataResponseExt<CollectorFileEntity, Object>> collectorFile(@Body CollectReq req);

    //取消收藏
    @POST(value = "collectorFile/deleteCollectorFileByCondition")
    Observable<DataResponseExt<CollectorFileEntity, Object>> unfavoriteFile(@Body CollectReq req);
    //查询收藏是否存在
    @POST(value = "collectorFile/findCollectorFileExistByCondition")
    Observable<DataResponseExt<Object, Object>> getCollectorStatus(@Body CollectReq req);




    // 评价明细
    @POST(value = "stuEvaluate/findStuEvaluateContentListByCondition")
    Observable<DataResponseExt<List<StudentEvaluateEntity>, Object>> getStudentEvaluate(@Body StudentEvaluateReq req);

    /**
     * This call and the three below reuse StudentEvaluateReq, so each body carries every field of
     * that class. Any field the caller did not set keeps its null default.
     */
    @POST(value = "qusSurvey/findQusSurveySendObjectListByClassId")
    Observable<DataResponseExt<List<StudentTeachingEvaluationEntity>, Object>> getTeachingEvaluation(@Body StudentEvaluateReq req);

    /**
     * Returns a list of StudentTeachingEvaluationListEntity, which is a different element type
     * from the call above, though the request type is the same.
     */
    @POST(value = "qusSurvey/findQusSurveyTeacherSendClassesListByCondition")
    Observable<DataResponseExt<List<StudentTeachingEvaluationListEntity>, Object>> getTeachingEvaluationList(@Body StudentEvaluateReq req);

    /**
     * Returns one details entity rather than a list; this is the only evaluation path that has an
     * ignore segment.
     */
    @POST(value = "qusSurvey/ignore/findOneQusSurveyByCondition")
    Observable<DataResponseExt<StudentTeachingEvaluationDetailsEntity, Object>> getTeachingEvaluationDetails(@Body StudentEvaluateReq req);

    @POST(value = "qusSurvey/saveQusSurveySubmit")
    Observable<DataResponseExt<Object,Object>> saveQusSurveySubmit(@Body StudentEvaluateReq req);

    //失物招领
    @POST(value = "xwSearchGoods/findXwSearchGoodsListByCondition")
    Observable<DataResponseExt<List<LostFoundEntity>,Object>> getSeekGoods(@Body LostFoundReq req);
    //失物招领详情
    @GET(value = "xwSearchGoods/findXwSearchGoodsById/{id}")
    Observable<DataResponseExt<LostFoundEntity,Object>> getSeekGoodsDetails(@Path(value = "id") String id);
    // 寻物启事
    @POST(value = "xwSearchOwner/findXwSearchOwnerListByCondition")
    Observable<DataResponseExt<List<LostFoundEntity>,Object>> getSeekOwner(@Body LostFoundReq req);
    //寻物启事详情
    @GET(value = "xwSearchOwner/findXwSearchOwnerById/{id}")
    Observable<DataResponseExt<LostFoundEntity,Object>> getSeekOwnerDetails(@Path(value = "id") String id);
}
