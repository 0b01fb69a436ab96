/*
 * Retrofit declarations for the visitor and student-leave endpoints. Each method posts its
 * argument as the request body to a path relative to the Retrofit base URL and returns an RxJava
 * Observable that emits the wrapped response. The request is made only when that Observable is
 * subscribed to.
 */
package com.raltevex.school.student.attendance.data.http;

import com.raltevex.school.student.attendance.data.entity.LeaveEntity;
import com.raltevex.school.student.attendance.data.entity.VisitorItemEntity;
import com.raltevex.school.student.attendance.data.entity.request.LeaveAddReq;
import com.raltevex.school.student.attendance.data.entity.request.LeaveReq;
import com.raltevex.school.student.attendance.data.entity.request.VisitorListReq;
import com.raltevex.school.student.common.data.entity.DataResponseExt;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import java.util.List;

public interface HttpApi
{

    @POST(value = "visitor/findVisitorsByCondition")
    Observable<DataResponseExt<List<VisitorItemEntity>, Object>> getVisitorList(@Body VisitorListReq req);

    @POST(value = "visitor/visitorApply")
    Observable<DataResponseExt<String, Object>> submitVisitorApply(@Body VisitorItemEntity req);

    @POST(value = "stuLeave/findStuLeavesByCondition")
    Observable<DataResponseExt<List<LeaveEntity>, Object>> findStuLeavesByCondition(@Body LeaveReq req);


    /**
     * Takes the same request and yields the same result type as findStuLeavesByCondition; only the
     * server path differs.
     */
    @POST(value = "stuLeave/findStuLeavesByCondition4")
    Observable<DataResponseExt<List<LeaveEntity>, Object>> findStuLeavesByCondition4(@Body LeaveReq req);

    @POST(value = "stuLeave/saveStuLeave")
    Observable<DataResponseExt<Object, Object>> saveStuLeave(@Body LeaveAddReq req);



}
