/*
 * Serializable node for one group of apps: an id, a name, an identify key and the group's apps as
 * UseChildrenEntity children. StudentPermissionEntity has the same fields but no accessors.
 */
package com.raltevex.school.student.common.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A group of apps the current child may use, with its apps as children.
 */
public class UseEntity implements Serializable {

    private String id;
    private String appName;
    private String identify;
    /**
     * Null until set; setChildren stores the list it is given.
     */
    private List<UseChildrenEntity> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public List<UseChildrenEntity> getChildren() {
        return children;
    }

    public void setChildren(List<UseChildrenEntity> children) {
        this.children = children;
    }
}
