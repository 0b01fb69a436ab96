package com.raltevex.school.student.user.data.entity;

/**
 * A teaching survey sent to the child's class: its id, title, when it was sent and when it
 * closes.
 */
public class StudentTeachingEvaluationEntity {

    private String surveyId;
    private String surveyTitle;
    private String createTime;
    private String endTime;

    public String getSurveyId() {
        return surveyId;
    }

    public String getSurveyTitle() {
        return surveyTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
