package jiguang.chat.entity.request;

/**
 * Body of dmMsg/sendText: the text sent to the class board.
 */
public class SendMsgEntity {

    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
