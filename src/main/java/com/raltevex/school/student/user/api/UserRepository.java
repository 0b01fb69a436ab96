/*
 * Gives app code one shared entry point to user-related HTTP endpoints: each request method passes
 * its argument unchanged to the matching method of a Retrofit-created HttpApi and returns the
 * resulting RxJava Observable as is. Nothing is cached, mapped or scheduled here, so subscribing,
 * threading and reading the DataResponseExt wrapper are left to the caller. The HttpApi proxy is
 * built from ApiClient's Retrofit in the constructor and rebuilt by init, so requests made after
 * init use whatever Retrofit ApiClient returns at that moment.
 */
package com.raltevex.school.student.user.api;

import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.StudentPermissionEntity;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.remote.ApiClient;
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
import com.raltevex.school.student.user.data.remote.HttpApi;

import io.reactivex.Observable;

import java.util.List;

public class UserRepository extends BaseBiz {
    /**
     * Created eagerly when the class loads; the private constructor leaves this as the only
     * instance.
     */
    private static final UserRepository instance = new UserRepository();
    /**
     * Not final because init replaces it; every request method reads it at call time.
     */
    private HttpApi httpApi;

    private UserRepository() {
        super();
        // Building the proxy here makes the request methods usable before init is called.
        httpApi = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    public static UserRepository getInstance() {
        return instance;
    }

    @Override
    public void init() {
        // Rebuilds the proxy from ApiClient's current Retrofit, so later requests pick up any
        // change made to it since construction.
        httpApi = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    public Observable<DataResponseExt<StudentEntity, Object>> updateParentName(String parentName) {
        // Retrofit's RxJava Observables send the request only on subscribe, so calling this alone
        // makes no network call; the same holds for every request method below.
        return httpApi.UpdateParentName(parentName);
    }

    /**
     * Returns String data in the first slot and a list of StudentPermissionEntity in the second.
     */
    public Observable<DataResponseExt<String, List<StudentPermissionEntity>>> untieChild(ChildReq childReq) {
        return httpApi.untieChild(childReq);
    }

    /**
     * Uses the same ChildReq as untieChild, but returns a StudentEntity plus a list of UseEntity.
     */
    public Observable<DataResponseExt<StudentEntity, List<UseEntity>>> switchBind(ChildReq childReq) {
        return httpApi.switchBind(childReq);
    }

    public Observable<DataResponseExt<Object, Object>> updateParent(ParentStudentReq parentStudentReq) {
        return httpApi.updateParent(parentStudentReq);
    }

    public Observable<DataResponseExt<Object, Object>> updatePassword(SetNewPwdReq setNewPwdReq) {
        return httpApi.updatePassword(setNewPwdReq);
    }

    /**
     * Shares LostFoundReq and the LostFoundEntity list type with getSeekOwner; the two differ only
     * in the endpoint called.
     */
    public Observable<DataResponseExt<List<LostFoundEntity>, Object>> getSeekGoods(LostFoundReq lostFoundReq) {
        return httpApi.getSeekGoods(lostFoundReq);
    }

    public Observable<DataResponseExt<List<LostFoundEntity>, Object>> getSeekOwner(LostFoundReq lostFoundReq) {
        return httpApi.getSeekOwner(lostFoundReq);
    }

    /**
     * Looks up a single item by its id string; getSeekOwnerDetails has the same shape for the
     * other list.
     */
    public Observable<DataResponseExt<LostFoundEntity, Object>> getSeekGoodsDetails(String detailsId) {
        return httpApi.getSeekGoodsDetails(detailsId);
    }

    public Observable<DataResponseExt<LostFoundEntity, Object>> getSeekOwnerDetails(String detailsId) {
        return httpApi.getSeekOwnerDetails(detailsId);
    }

    /**
     * The four evaluation reads and saveQusSurveySubmit all take the same StudentEvaluateReq, each
     * returning a different entity type.
     */
    public Observable<DataResponseExt<List<StudentEvaluateEntity>, Object>> getStudentEvaluate(StudentEvaluateReq studentEvaluateReq) {
        return httpApi.getStudentEvaluate(studentEvaluateReq);
    }

    public Observable<DataResponseExt<List<StudentTeachingEvaluationEntity>, Object>> getTeachingEvaluation(StudentEvaluateReq studentEvaluateReq) {
        return httpApi.getTeachingEvaluation(studentEvaluateReq);
    }

    public Observable<DataResponseExt<List<StudentTeachingEvaluationListEntity>, Object>> getTeachingEvaluationList(StudentEvaluateReq studentEvaluateReq) {
        return httpApi.getTeachingEvaluationList(studentEvaluateReq);
    }

    public Observable<DataResponseExt<StudentTeachingEvaluationDetailsEntity, Object>> getTeachingEvaluationDetails(StudentEvaluateReq studentEvaluateReq) {
        return httpApi.getTeachingEvaluationDetails(studentEvaluateReq);
    }

    /**
     * Submission returns Object in both slots, so callers can rely only on the wrapper itself.
     */
    public Observable<DataResponseExt<Object, Object>> saveQusSurveySubmit(StudentEvaluateReq studentEvaluateReq) {
        return httpApi.saveQusSurveySubmit(studentEvaluateReq);
    }

    public Observable<DataResponseExt<List<ResourceEntity>, Object>> getCollectionList(MyCollectionReq myCollectionReq) {
        return httpApi.getCollectionList(myCollectionReq);
    }

    /**
     * The three collection calls share CollectReq; this status check returns untyped Object data.
     */
    public Observable<DataResponseExt<Object, Object>> getCollectorStatus(CollectReq collectReq) {
        return httpApi.getCollectorStatus(collectReq);
    }

    /**
     * Both unfavoriteFile and collectorFile return a CollectorFileEntity for the affected file.
     */
    public Observable<DataResponseExt<CollectorFileEntity, Object>> unfavoriteFile(CollectReq collectReq) {
        return httpApi.unfavoriteFile(collectReq);
    }

    public Observable<DataResponseExt<CollectorFileEntity, Object>> collectorFile(CollectReq collectReq) {
        return httpApi.collectorFile(collectReq);
    }

    public Observable<DataResponseExt<FeedbackEntity, Object>> submitFeedback(FeedbackReq feedbackReq) {
        return httpApi.submitFeedback(feedbackReq);
    }

    /**
     * Both attendance calls take AttendanceReq; this one returns a single ToSchoolEntity.
     */
    public Observable<DataResponseExt<ToSchoolEntity, Object>> findStudentsByCondition(AttendanceReq attendanceReq) {
        return httpApi.findStudentsByCondition(attendanceReq);
    }

    /**
     * Unlike findStudentsByCondition, this returns a list of SchoolAttendanceEntity records.
     */
    public Observable<DataResponseExt<List<SchoolAttendanceEntity>, Object>> findKqStudentOriginalDatasByCondition(AttendanceReq attendanceReq) {
        return httpApi.findKqStudentOriginalDatasByCondition(attendanceReq);
    }

}
