package com.raltevex.school.student.user.data.entity;

/**
 * A school period (primary, junior, senior...) the teaching materials are grouped by.
 */
public class RangeEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
