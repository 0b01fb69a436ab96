package jiguang.chat.entity;

/**
 * A message of the class board chat: its text or voice clip (audioUrl) and when it was sent.
 */
public class ChatBrandEntity {

    private String content;
    private String audioUrl;
    private String sendTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
