package com.raltevex.school.student.data.entity;

/**
 * A time range the results list can be filtered by: its id (the request's timeMark, "1" the last
 * week to "4" this school year) and the name shown.
 */
public class TimeMarkEntity {
    private String id;
    private String name;

    public TimeMarkEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
