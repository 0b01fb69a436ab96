package com.raltevex.school.student.data.entity.request;

/**
 * Body of the analysis calls for one course of one exam: the exam, the course (subjectId), the
 * class and the child.
 */
public class AnalyseScoreReq {

    private String examinationId;
    private String subjectId;
    private String classId;
    private String studentId;

    public void setExaminationId(String examinationId) {
        this.examinationId = examinationId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
