package com.raltevex.school.student.common.data.entity;

import com.raltevex.school.student.common.data.UserEntity;

/**
 * A teacher of the child: the user fields, the teacher's job and the classes taught.
 */
public class TeacherEntity extends UserEntity {

    private String teacherjob;
    private String teacherClassName;

    public String getTeacherjob() {
        return teacherjob;
    }

    public String getTeacherClassName() {
        return teacherClassName;
    }
}
