package com.raltevex.school.student.user.data.entity;

/**
 * An option of a survey question (state 1 = chosen), also sent back as a chosen answer: the
 * question, the option and its score.
 */
public class OptionsEntity {

    private String questionId;
    private String optionId;
    private String optionContent;
    private String optionScore;
    private int state;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public String getOptionScore() {
        return optionScore;
    }

    public void setOptionScore(String optionScore) {
        this.optionScore = optionScore;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
