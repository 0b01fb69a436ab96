/*
 * Request body for the visitor-list query: school and student ids, paging, and apply type.
 */
package com.raltevex.school.student.attendance.data.entity.request;

import com.raltevex.school.student.common.data.entity.Pager;

public class VisitorListReq
{

    public String schoolId;
    public String studentId;
    public Pager pager;
    public String applyType;

}
