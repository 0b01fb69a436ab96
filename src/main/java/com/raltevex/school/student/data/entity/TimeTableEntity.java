package com.raltevex.school.student.data.entity;

/**
 * One lesson of a day's timetable: which lesson of the day, the course and the class it is in.
 */
public class TimeTableEntity {

    private String numberName;
    private String courseName;
    private String gradeNameClassName;

    public String getNumberName() {
        return numberName;
    }

    public void setNumberName(String numberName) {
        this.numberName = numberName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getGradeNameClassName() {
        return gradeNameClassName;
    }

    public void setGradeNameClassName(String gradeNameClassName) {
        this.gradeNameClassName = gradeNameClassName;
    }
}
