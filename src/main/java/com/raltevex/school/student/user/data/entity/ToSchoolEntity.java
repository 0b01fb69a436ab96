package com.raltevex.school.student.user.data.entity;

/**
 * Where the child is now: nowStatus "0" to "3".
 */
public class ToSchoolEntity {

    private String nowStatus;

    public String getNowStatus() {
        return nowStatus;
    }
}
