package com.raltevex.school.student.data.entity;

import java.io.Serializable;

/**
 * A school notice as sent to this child: the send record's id, its read state ("1" shows the
 * unread dot), the sending department and the notice itself. Passed to the detail screen in an
 * extra.
 */
public class SchoolNoticeEntity implements Serializable {

    private String id;
    private String readState;
    private String departmentName;
    private SchoolNotifyBean schoolNotify;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReadState() {
        return readState;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public SchoolNotifyBean getSchoolNotify() {
        return schoolNotify;
    }

    public void setSchoolNotify(SchoolNotifyBean schoolNotify) {
        this.schoolNotify = schoolNotify;
    }

    /**
     * The notice: title, HTML content, when it was made, urgency and who sent it.
     */
    public static class SchoolNotifyBean implements Serializable {

        private String id;
        private String title;
        private String content;
        private String createTime;
        private String urgent;
        private String senderId;
        public String senderName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getSenderId() {
            return senderId;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }
    }
}
