package com.raltevex.school.student.data.entity;

/**
 * A grade under a subject of the teaching materials: its id (sent as the resources' gradeId) and
 * name.
 */
public class ChildrenEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
