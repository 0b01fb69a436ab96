package com.raltevex.school.student.homework.data.entity;

/**
 * A voice clip recorded on this device for an offline homework: the file it was written to and
 * its length in seconds.
 */
public class RecordingEntity {

    private String FilePath;
    private int Length;

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public int getLength() {
        return Length;
    }

    public void setLength(int length) {
        Length = length;
    }
}
