package com.raltevex.school.student.user.data.entity;

/**
 * A teaching video or file: its id, name, cover image and file, the id of the material it is
 * bound to, how often it was watched, the speaker, and the grade and course it belongs to.
 */
public class ResourceEntity {

    private String id;
    private String filename;
    private String cover;
    private String fileUrl;
    private String boundId;
    private int numLook;
    private String speaker;
    private String gradeName;
    private String courseName;

    public String getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }

    public String getCover() {
        return cover;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getBoundId() {
        return boundId;
    }

    public int getNumLook() {
        return numLook;
    }

    public String getSpeaker() {
        return speaker;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getCourseName() {
        return courseName;
    }
}
