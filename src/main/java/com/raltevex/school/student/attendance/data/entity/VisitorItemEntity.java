package com.raltevex.school.student.attendance.data.entity;

import java.io.Serializable;

/**
 * A visit request for the child's school, as the parent submits it and as the list answers it:
 * who visits (name, phone, ID card, photo: visitorImg as sent, myHead the local file), why and when,
 * how the visitor is checked (visitorWay "0" face, "1" ID card), and the approval (applyStatus "0"
 * passed, "1" refused with unpassReason, "2" pending, "3" closed, "4" approved). Passed to the detail
 * screen in an extra.
 */
public class VisitorItemEntity implements Serializable {

    private String parentId;
    private String schoolId;
    private String studentId;
    private String visitorName;
    private String visitorTel;
    private String visitorCard;
    private String visitorReason;
    private String visitorImg;
    private String myHead;
    private String visitorType;
    private String visitorWay;
    private String startTime;
    private String endTime;
    private String creatTime;
    private String createTime;
    private String applyStatus;
    private String unpassReason;

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitorTel() {
        return visitorTel;
    }

    public void setVisitorTel(String visitorTel) {
        this.visitorTel = visitorTel;
    }

    public String getVisitorCard() {
        return visitorCard;
    }

    public void setVisitorCard(String visitorCard) {
        this.visitorCard = visitorCard;
    }

    public String getVisitorReason() {
        return visitorReason;
    }

    public void setVisitorReason(String visitorReason) {
        this.visitorReason = visitorReason;
    }

    public String getVisitorImg() {
        return visitorImg;
    }

    public void setVisitorImg(String visitorImg) {
        this.visitorImg = visitorImg;
    }

    public String getMyHead() {
        return myHead;
    }

    public void setMyHead(String myHead) {
        this.myHead = myHead;
    }

    public void setVisitorType(String visitorType) {
        this.visitorType = visitorType;
    }

    public String getVisitorWay() {
        return visitorWay;
    }

    public void setVisitorWay(String visitorWay) {
        this.visitorWay = visitorWay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getUnpassReason() {
        return unpassReason;
    }
}
