/*
 * Carries a long time and a file path, set together by the constructor, which takes time first, or
 * one by one through the setters.
 */
package com.raltevex.school.student.homework.data.entity.event;

public class RecordEvent {

    private long time;
    private String mFilePath;

    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public RecordEvent(long time, String mFilePath) {
        this.mFilePath = mFilePath;
        this.time = time;
    }
}
