package com.raltevex.school.student.data.entity;

/**
 * One line of a day's attendance: its time and its type ("1" the day's state, "3" a punch, "4" a
 * leave).
 */
public class AttendanceDetailsEntity {

    private String time;
    private String type;

    public AttendanceDetailsEntity(String time, String type) {
        this.time = time;
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
