package com.raltevex.school.student.data.entity;

import java.io.Serializable;

/**
 * A school push (announcement): title, HTML content, when it was made and whether it is urgent.
 * Passed to the notice detail screen in an extra.
 */
public class NoticeEntity implements Serializable {

    private String id;
    private String title;
    private String content;
    private String createTime;
    private String urgent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUrgent() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }
}
