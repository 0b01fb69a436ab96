package com.raltevex.school.student.common.data.entity;

import java.io.Serializable;

/**
 * A voice clip attached to a homework or to its answer: the uploaded file's url and its length in
 * seconds, as text.
 */
public class HomeworkAnnexEntity implements Serializable {

    private String fileUrl;
    private String time;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
