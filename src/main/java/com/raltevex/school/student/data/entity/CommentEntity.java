package com.raltevex.school.student.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A post in the class space: who wrote it (userId, name, fromTeacher), its text and images, when
 * it was made, and its likes. id names the post for deletion, sqId for a like. Passed to the
 * detail screens in an extra.
 */
public class CommentEntity implements Serializable {

    private String id;
    private String sqId;
    private String userId;
    private String name;
    private boolean fromTeacher;
    private String text;
    private List<Album> images;
    private String createTime;
    private boolean thumbed;
    private int thumbCount;

    public String getId() {
        return id;
    }

    public String getSqId() {
        return sqId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public boolean isFromTeacher() {
        return fromTeacher;
    }

    public String getText() {
        return text;
    }

    public List<Album> getImages() {
        return images;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isThumbed() {
        return thumbed;
    }

    public void setThumbed(boolean thumbed) {
        this.thumbed = thumbed;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }
}
