package jiguang.chat.entity;

/**
 * Posted when a push of a kind the system-notice list shows arrives: the id of its record.
 */
public class SystemNoticeEvent {
    public String id;

    public SystemNoticeEvent(String id) {
        this.id = id;
    }
}
