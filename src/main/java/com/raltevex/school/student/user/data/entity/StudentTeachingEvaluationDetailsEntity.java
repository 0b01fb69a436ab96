/*
 * Holds the question list of one teaching survey; the presenter's detail load casts its response
 * data to this type.
 */
package com.raltevex.school.student.user.data.entity;

import java.util.List;

/**
 * A teaching survey with its questions.
 */
public class StudentTeachingEvaluationDetailsEntity {

    private List<QusSurveyQuestionsEntity> qusSurveyQuestions;

    public List<QusSurveyQuestionsEntity> getQusSurveyQuestions() {
        return qusSurveyQuestions;
    }
}
