/*
 * Request body naming one student's submission of a homework, sent to fetch that submission's
 * detail and its per-topic report.
 */
package com.raltevex.school.student.homework.data.entity.req;

public class TaskReportRequest {
    private String homeworkSqId;
    private String studentId;

    public String getHomeworkSqId() {
        return homeworkSqId;
    }

    public void setHomeworkSqId(String homeworkSqId) {
        this.homeworkSqId = homeworkSqId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
