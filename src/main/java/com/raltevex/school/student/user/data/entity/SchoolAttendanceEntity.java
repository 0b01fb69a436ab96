package com.raltevex.school.student.user.data.entity;

/**
 * One pass of the school gate: direction (derectionFlag "1" out, else in), pass status, the time
 * ("yyyy-MM-dd HH:mm:ss") and the captured photo.
 */
public class SchoolAttendanceEntity {

    private String derectionFlag;
    private String passStatus;
    private String capturedTime;
    private String capturedImage;

    public String getDerectionFlag() {
        return derectionFlag;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public String getCapturedTime() {
        return capturedTime;
    }

    public String getCapturedImage() {
        return capturedImage;
    }
}
