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

import d.c.a_2;
import d.c.f;
import d.c.o;
import d.c.s;

import io.a.k;

import java.util.List;

/**
 * Every call returns the same wrapper type. Only untieChild and switchBind put a typed list,
 * rather than Object, in its second type argument.
 */
public interface HttpApi {
    // 修改家长姓名
    @f(a = "binding/changeParentName/{name}")
    k<DataResponseExt<StudentEntity, Object>> UpdateParentName(@s(a = "name") String name);

    /**
     * Takes the same AttendanceReq as the attendance query below, so a field added for one is also
     * present in the other.
     */
    @o(a = "kqStuEnter/find/findMyKidMessage")
    k<DataResponseExt<ToSchoolEntity, Object>> findStudentsByCondition(@a_2 AttendanceReq req);

    // 出勤信息
    @o(a = "kqOriginalData/find/findKqStudentOriginalDatasByCondition")
    k<DataResponseExt<List<SchoolAttendanceEntity>, Object>> findKqStudentOriginalDatasByCondition(@a_2 AttendanceReq req);


    // 解绑
    @o(a = "binding/UntieChild")
    k<DataResponseExt<String, List<StudentPermissionEntity>>> untieChild(@a_2 ChildReq req);

    // 切换宝贝
    @o(a = "binding/changeCurrentBandingStudent")
    k<DataResponseExt<StudentEntity, List<UseEntity>>> switchBind(@a_2 ChildReq req);

    /**
     * tel, oldPassword and both new-password fields go in one request object, and nothing in this
     * interface checks that the two new values match.
     */
    @o(a = "forget/updateParentPasswordInCenter")
    k<DataResponseExt<Object, Object>> updatePassword(@a_2 SetNewPwdReq req);

    /**
     * ParentStudentReq comes from the student.data package, not student.user.data like the other
     * request types here.
     */
    @o(a = "binding/bindingRelationshipInCenter")
    k<DataResponseExt<Object, Object>> updateParent(@a_2 ParentStudentReq parent);

    /**
     * FeedbackEntity has no fields, so a successful result gives nothing to read.
     */
    @o(a = "feedback/saveFeedback")
    k<DataResponseExt<FeedbackEntity, Object>> submitFeedback(@a_2 FeedbackReq req);

    // 收藏列表
    @o(a = "collectorFile/findCollectorFilesByConditionToApp")
    k<DataResponseExt<List<ResourceEntity>, Object>> getCollectionList(@a_2 MyCollectionReq req);

    //收藏文件
    @o(a = "collectorFile/saveCollectorFile")
    k<DataResponseExt<CollectorFileEntity, Object>> collectorFile(@a_2 CollectReq req);

    //取消收藏
    @o(a = "collectorFile/deleteCollectorFileByCondition")
    k<DataResponseExt<CollectorFileEntity, Object>> unfavoriteFile(@a_2 CollectReq req);
    //查询收藏是否存在
    @o(a = "collectorFile/findCollectorFileExistByCondition")
    k<DataResponseExt<Object, Object>> getCollectorStatus(@a_2 CollectReq req);




    // 评价明细
    @o(a = "stuEvaluate/findStuEvaluateContentListByCondition")
    k<DataResponseExt<List<StudentEvaluateEntity>, Object>> getStudentEvaluate(@a_2 StudentEvaluateReq req);

    /**
     * This call and the three below share StudentEvaluateReq with getStudentEvaluate.
     */
    @o(a = "qusSurvey/findQusSurveySendObjectListByClassId")
    k<DataResponseExt<List<StudentTeachingEvaluationEntity>, Object>> getTeachingEvaluation(@a_2 StudentEvaluateReq req);

    @o(a = "qusSurvey/findQusSurveyTeacherSendClassesListByCondition")
    k<DataResponseExt<List<StudentTeachingEvaluationListEntity>, Object>> getTeachingEvaluationList(@a_2 StudentEvaluateReq req);

    @o(a = "qusSurvey/ignore/findOneQusSurveyByCondition")
    k<DataResponseExt<StudentTeachingEvaluationDetailsEntity, Object>> getTeachingEvaluationDetails(@a_2 StudentEvaluateReq req);

    /**
     * Both type arguments are Object, so success returns no typed payload.
     */
    @o(a = "qusSurvey/saveQusSurveySubmit")
    k<DataResponseExt<Object,Object>> saveQusSurveySubmit(@a_2 StudentEvaluateReq req);

    //失物招领
    @o(a = "xwSearchGoods/findXwSearchGoodsListByCondition")
    k<DataResponseExt<List<LostFoundEntity>,Object>> getSeekGoods(@a_2 LostFoundReq req);
    //失物招领详情
    @f(a="xwSearchGoods/findXwSearchGoodsById/{id}")
    k<DataResponseExt<LostFoundEntity,Object>> getSeekGoodsDetails(@s(a="id") String id);
    // 寻物启事
    @o(a = "xwSearchOwner/findXwSearchOwnerListByCondition")
    k<DataResponseExt<List<LostFoundEntity>,Object>> getSeekOwner(@a_2 LostFoundReq req);
    //寻物启事详情
    @f(a="xwSearchOwner/findXwSearchOwnerById/{id}")
    k<DataResponseExt<LostFoundEntity,Object>> getSeekOwnerDetails(@s(a="id") String id);
}
