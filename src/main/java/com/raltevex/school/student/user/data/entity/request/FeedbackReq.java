package com.raltevex.school.student.user.data.entity.request;

/**
 * Body of saveFeedback: what the parent wrote.
 */
public class FeedbackReq {

    private String remarks;

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
