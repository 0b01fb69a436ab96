/*
 * Plain data holder of public string fields for one visitor: identity, contact, photo, reason,
 * type and way, plus parent, school and student ids.
 */
package com.raltevex.school.student.attendance.data.entity.request;

public class SubmitVisitorReq
{
    public String parentId;
    public String schoolId;
    public String studentId;
    public String visitorCard;
    public String visitorImg;
    public String visitorName;
    public String visitorReason;
    public String visitorTel;
    public String visitorType;
    public String visitorWay;
}
