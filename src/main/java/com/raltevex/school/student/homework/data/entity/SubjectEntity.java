package com.raltevex.school.student.homework.data.entity;

import java.io.Serializable;

/**
 * A subject of the homework filter (id, alias) or of the wrong-question book (subjectId,
 * subjectName, newCount = questions added since last looked at). Passed to the wrong-question list
 * in an extra.
 */
public class SubjectEntity implements Serializable {

    private String id;
    private String alias;
    private String subjectId;
    private String subjectName;
    private int newCount;

    public String getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getNewCount() {
        return newCount;
    }
}
