/*
 * Eager singleton that hands visitor and leave calls straight to a Retrofit-built HttpApi. The
 * constructor builds the api from ApiClient's current Retrofit, and init() builds it again, so
 * calls made after init use whatever Retrofit ApiClient returns at that moment. Each method
 * returns the api's Observable unchanged, so nothing is sent until a caller subscribes, and
 * scheduling and error handling are left to the caller.
 */
package com.raltevex.school.student.attendance.repository;

import com.raltevex.school.student.attendance.data.entity.LeaveEntity;
import com.raltevex.school.student.attendance.data.entity.VisitorItemEntity;
import com.raltevex.school.student.attendance.data.entity.request.LeaveAddReq;
import com.raltevex.school.student.attendance.data.entity.request.LeaveReq;
import com.raltevex.school.student.attendance.data.entity.request.VisitorListReq;
import com.raltevex.school.student.attendance.data.http.HttpApi;
import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.remote.ApiClient;

import io.reactivex.Observable;

import java.util.List;

public class AttendanceRepository
        extends BaseBiz
{
    private static final AttendanceRepository instance = new AttendanceRepository();
    /**
     * Reassigned by init(); each method reads it when called.
     */
    private HttpApi api;

    private AttendanceRepository()
    {
        api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    public static AttendanceRepository getInstance()
    {
        return instance;
    }

    /**
     * Rebuilds the api from ApiClient; Observables obtained before this call keep the api they
     * were created from.
     */
    @Override
    public void init()
    {
        api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }


    public Observable<DataResponseExt<List<VisitorItemEntity>, Object>> fetchVisitorList(VisitorListReq req)
    {
        return api.getVisitorList(req);
    }

    public Observable<DataResponseExt<String,Object>> submitVisitorApply(VisitorItemEntity visitor)
    {
        return api.submitVisitorApply(visitor);
    }

    public Observable<DataResponseExt<List<LeaveEntity>, Object>> queryLeaves(LeaveReq req)
    {
        return api.findStuLeavesByCondition(req);
    }


    /**
     * Uses the "4" leave endpoint; same request and result types as queryLeaves.
     */
    public Observable<DataResponseExt<List<LeaveEntity>, Object>> queryLeavesV4(LeaveReq req)
    {
        return api.findStuLeavesByCondition4(req);
    }


    public Observable<DataResponseExt<Object,Object>> saveLeave(LeaveAddReq req){
        return api.saveStuLeave(req);
    }
}
