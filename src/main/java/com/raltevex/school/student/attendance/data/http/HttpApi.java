package com.raltevex.school.student.attendance.data.http;

import com.raltevex.school.student.attendance.data.entity.LeaveEntity;
import com.raltevex.school.student.attendance.data.entity.VisitorItemEntity;
import com.raltevex.school.student.attendance.data.entity.request.LeaveAddReq;
import com.raltevex.school.student.attendance.data.entity.request.LeaveReq;
import com.raltevex.school.student.attendance.data.entity.request.VisitorListReq;
import com.raltevex.school.student.common.data.entity.DataResponseExt;

import d.c.a_2;
import d.c.o;

import io.a.k;

import java.util.List;

/**
 * Paths are relative and resolved by ApiClient's Retrofit. Each call takes its request object as
 * the only argument.
 */
public interface HttpApi
{

    @o(a = "visitor/findVisitorsByCondition")
    k<DataResponseExt<List<VisitorItemEntity>, Object>> getVisitorList(@a_2 VisitorListReq req);

    @o(a = "visitor/visitorApply")
    k<DataResponseExt<String, Object>> submitVisitorApply(@a_2 VisitorItemEntity req);

    @o(a = "stuLeave/findStuLeavesByCondition")
    k<DataResponseExt<List<LeaveEntity>, Object>> findStuLeavesByCondition(@a_2 LeaveReq req);


    /**
     * Same request and result types as findStuLeavesByCondition; only the path differs.
     */
    @o(a = "stuLeave/findStuLeavesByCondition4")
    k<DataResponseExt<List<LeaveEntity>, Object>> findStuLeavesByCondition4(@a_2 LeaveReq req);

    /**
     * The response data is typed as Object, not a specific entity.
     */
    @o(a = "stuLeave/saveStuLeave")
    k<DataResponseExt<Object, Object>> saveStuLeave(@a_2 LeaveAddReq req);



}
