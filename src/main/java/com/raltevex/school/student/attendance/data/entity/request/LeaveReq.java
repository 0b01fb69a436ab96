/*
 * Request body for the leave queries in HttpApi, holding only paging.
 */
package com.raltevex.school.student.attendance.data.entity.request;

import com.raltevex.school.student.common.data.entity.Pager;

public class LeaveReq
{
    public Pager pager;
}
