package jiguang.chat.entity;

/**
 * A quick reply the parent keeps: its id and text.
 */
public class QuickResponseEntity {

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
