package com.raltevex.school.student.common.data.entity;

import java.util.List;

/**
 * A group of apps a bound child may use, as binding and untying answer it: the same shape as
 * UseEntity, with its apps as children.
 */
public class StudentPermissionEntity {

    private String id;
    private String appName;
    private String identify;
    private List<UseChildrenEntity> children;
}
