/*
 * Groups the two teacher lists returned by HttpApi.findStudentTeachers. Each setter stores the
 * list passed in, not a copy.
 */
package com.raltevex.school.student.data.entity;

import com.raltevex.school.student.common.data.entity.TeacherEntity;

import java.util.List;

public class StudentTeacherEntity {

    /**
     * Both lists stay null until their setters run, so readers must check for null before
     * iterating.
     */
    private List<TeacherEntity> pshcholgConsultTeachers; // 心理老师
    private List<TeacherEntity> myTeacherlist; // 我的老师

    public List<TeacherEntity> getPshcholgConsultTeachers() {
        return pshcholgConsultTeachers;
    }

    public void setPshcholgConsultTeachers(List<TeacherEntity> pshcholgConsultTeachers) {
        this.pshcholgConsultTeachers = pshcholgConsultTeachers;
    }

    public List<TeacherEntity> getMyTeacherlist() {
        return myTeacherlist;
    }

    public void setMyTeacherlist(List<TeacherEntity> myTeacherlist) {
        this.myTeacherlist = myTeacherlist;
    }

}
