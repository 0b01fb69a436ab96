package com.raltevex.school.student.data.entity;

/**
 * A course the results list can be filtered by: its id and the short name shown.
 */
public class CourseTypeEntity {

    private String id;
    private String alias;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
