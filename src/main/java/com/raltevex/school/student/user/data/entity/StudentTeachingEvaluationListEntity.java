package com.raltevex.school.student.user.data.entity;

/**
 * One teacher to evaluate in a teaching survey: the survey, the teacher, the class, and the state
 * ("2" = already evaluated).
 */
public class StudentTeachingEvaluationListEntity {

    private String surveyId;
    private String teacherId;
    private String teacherName;
    private String classId;
    private String state;

    public String getSurveyId() {
        return surveyId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getClassId() {
        return classId;
    }

    public String getState() {
        return state;
    }
}
