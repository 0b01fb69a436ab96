package com.raltevex.school.student.attendance.data.entity;

import java.io.Serializable;

/**
 * A leave request: who asked (applicatiorType "0" the parent for the child), the kind (type "0"
 * personal, else sick), whether the child leaves school, from when to when and why, the teacher who
 * approves it, and the approval (approveStatus "0" passed, "1" refused with unpassReasons, "2"
 * pending, "3" closed). Passed to the detail screen in an extra.
 */
public class LeaveEntity implements Serializable {

    private String studentName;
    private String applicatiorType;
    private String type;
    private String inOrOutSchool;
    private String beginTime;
    private String endTime;
    private String leaveReasons;
    private String teacherName;
    private String teacherTel;
    private String createTime;
    private String approveStatus;
    private String unpassReasons;

    public String getStudentName() {
        return studentName;
    }

    public String getApplicatiorType() {
        return applicatiorType;
    }

    public String getType() {
        return type;
    }

    public String getInOrOutSchool() {
        return inOrOutSchool;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLeaveReasons() {
        return leaveReasons;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherTel() {
        return teacherTel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public String getUnpassReasons() {
        return unpassReasons;
    }
}
