package com.raltevex.school.student.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One course of an exam: its id, short name, the paper it was set from (may be empty) and the
 * images of the child's answer paper. Sent to the score report screen in an extra.
 */
public class CourseEntity implements Serializable {

    private String id;
    private String alias;
    private String paperId;
    private List<String> paperImgs;

    public String getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getPaperId() {
        return paperId;
    }

    public List<String> getPaperImgs() {
        return paperImgs;
    }
}
