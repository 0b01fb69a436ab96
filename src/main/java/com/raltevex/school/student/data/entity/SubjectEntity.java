package com.raltevex.school.student.data.entity;

import java.util.List;

/**
 * A subject of the teaching materials of one school period, with the grades it is taught in as
 * children.
 */
public class SubjectEntity {

    private String id;
    private String name;
    private List<ChildrenEntity> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildrenEntity> getChildren() {
        return children;
    }
}
