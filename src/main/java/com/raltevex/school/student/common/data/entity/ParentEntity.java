/*
 * Adds two string fields, teacherjob and works, with plain getters and setters on top of the
 * shared user fields; UserManager stores it as JSON under "key_user".
 */
package com.raltevex.school.student.common.data.entity;

import com.raltevex.school.student.common.data.UserEntity;

/**
 *  用户信息
 */

public class ParentEntity extends UserEntity {

    private String teacherjob;
    private String works;

    public String getTeacherjob() {
        return teacherjob;
    }

    public void setTeacherjob(String teacherjob) {
        this.teacherjob = teacherjob;
    }

    public String getWorks() {
        return works;
    }

    public void setWorks(String works) {
        this.works = works;
    }
}
