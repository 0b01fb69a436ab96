package com.raltevex.school.student.data.entity.request;

import com.raltevex.school.student.common.data.entity.Pager;

import java.util.List;

/**
 * Body of findSchoolExam4Student: the page, the time range (timeMark "1" to "4"), and optionally
 * an exam type, courses and a name to search for.
 */
public class AchievementReq {

    private Pager pager;
    private String timeMark;
    private String examTypeId;
    private List<CourseReq> courses;
    private String name;

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    public void setTimeMark(String timeMark) {
        this.timeMark = timeMark;
    }

    public void setExamTypeId(String examTypeId) {
        this.examTypeId = examTypeId;
    }

    public void setCourses(List<CourseReq> courses) {
        this.courses = courses;
    }

    public void setName(String name) {
        this.name = name;
    }
}
