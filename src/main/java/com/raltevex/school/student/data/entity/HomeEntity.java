package com.raltevex.school.student.data.entity;

import java.util.List;

/**
 * One section of the home tab: its identify key (carousel, schoolNotifySendObject, schoolPush,
 * homework, classSchedule, stuInAndOut, onlineSchoolExam-score, honourRoll), its title and its
 * rows.
 */
public class HomeEntity {

    private String identify;
    private String title;
    private List<HomeDataEntity> data;

    public String getIdentify() {
        return identify;
    }

    public String getTitle() {
        return title;
    }

    public List<HomeDataEntity> getData() {
        return data;
    }
}
