package com.raltevex.school.student.data.entity;

/**
 * A system message to the child (homework, evaluation, visitor, leave, attendance...): the push id,
 * its type number, title and text, when it was sent and whether it has been read.
 */
public class SystemNoticeEntity {

    private String id;
    private int type;
    private ContentBean content;
    private String sendDate;
    private boolean read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * What the message says.
     */
    public static class ContentBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
