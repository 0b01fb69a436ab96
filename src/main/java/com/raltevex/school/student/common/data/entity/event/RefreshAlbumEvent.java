/*
 * Holds a position and a video description behind getters and setters. The constructor's desc
 * argument becomes videoDesc, and neither value is checked, so null or negative values pass
 * through.
 */
package com.raltevex.school.student.common.data.entity.event;

public class RefreshAlbumEvent {
    private int position;
    private String videoDesc;

    public RefreshAlbumEvent(int position, String desc) {
        this.position = position;
        this.videoDesc = desc;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
