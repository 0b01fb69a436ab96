/*
 * Body for HttpApi.findKqListByStudentId. The only constructor takes both fields, so each one is
 * supplied when the object is created.
 */
package com.raltevex.school.student.data.entity.request;

public class StudentAttendanceReq {
    public String studentId;
    public String kqBeginDate;

    public StudentAttendanceReq(String studentId, String kqBeginDate) {
        this.studentId = studentId;
        this.kqBeginDate = kqBeginDate;
    }
}
