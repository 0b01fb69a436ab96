package com.raltevex.school.student.attendance.data.entity.request;

/**
 * Body of saveStuLeave: the kind of leave (type "0" personal, "1" sick), from when to when and why.
 */
public class LeaveAddReq {

    private String type;
    private String beginTime;
    private String endTime;
    private String leaveReasons;

    public void setType(String type) {
        this.type = type;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLeaveReasons(String leaveReasons) {
        this.leaveReasons = leaveReasons;
    }
}
