package com.raltevex.school.student.user.data.entity;

import java.util.List;

/**
 * One question of a teaching survey: qusTypeId "1" single choice, "2" multiple choice, "3" free
 * text; its options; ans_state 1 once it is answered on this screen (or was answered before).
 */
public class QusSurveyQuestionsEntity {

    private String id;
    private String qusTypeId;
    private String qusContent;
    private List<OptionsEntity> options;
    private int ans_state;

    public String getId() {
        return id;
    }

    public String getQusTypeId() {
        return qusTypeId;
    }

    public String getQusContent() {
        return qusContent;
    }

    public List<OptionsEntity> getOptions() {
        return options;
    }

    public int getAns_state() {
        return ans_state;
    }

    public void setAns_state(int ans_state) {
        this.ans_state = ans_state;
    }
}
