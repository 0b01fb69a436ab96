package jiguang.chat.entity.request;

/**
 * Body of saveParentmsg: the text the parent sends to the child.
 */
public class ChatSendReq {

    private String content;
    private String studentId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
