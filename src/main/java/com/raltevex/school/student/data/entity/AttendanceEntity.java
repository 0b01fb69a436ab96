/*
 * Plain record of one attendance check-in, keeping card number, school, check-in time and date,
 * weekday and a timing label as strings, and status, type and check-time count as int codes.
 * Getters and setters simply read and write the fields with no validation or conversion.
 */
package com.raltevex.school.student.data.entity;

public class AttendanceEntity {
    private String id;
    private String iccard;
    private String schoolId;
    /**
     * Times and dates stay as strings exactly as received; nothing here parses or checks their
     * format.
     */
    private String checkInTime;
    /**
     * The int codes default to 0 when never set, so an unset status cannot be told apart from an
     * explicit 0.
     */
    private int checkInStatus;
    private int checkInType;
    private String createTime;
    private int checkTimes;
    private String checkInDate;
    private String dayOfWeek;
    private String timing;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIccard() {
        return iccard;
    }

    public void setIccard(String iccard) {
        this.iccard = iccard;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public int getCheckInStatus() {
        return checkInStatus;
    }

    public void setCheckInStatus(int checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public int getCheckInType() {
        return checkInType;
    }

    public void setCheckInType(int checkInType) {
        this.checkInType = checkInType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCheckTimes() {
        return checkTimes;
    }

    public void setCheckTimes(int checkTimes) {
        this.checkTimes = checkTimes;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }
}
