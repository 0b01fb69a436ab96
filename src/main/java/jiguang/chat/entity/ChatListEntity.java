package jiguang.chat.entity;

/**
 * A message between the parent and the child: its text, when it was sent and who sent it (owner
 * "parent" or the child).
 */
public class ChatListEntity {

    private String content;
    private String sendTime;
    private String owner;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
