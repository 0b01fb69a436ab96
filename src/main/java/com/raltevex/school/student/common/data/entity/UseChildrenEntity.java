package com.raltevex.school.student.common.data.entity;

import java.io.Serializable;

/**
 * One app of the apps tab: its name, icon and the identify key that picks the screen it opens.
 */
public class UseChildrenEntity implements Serializable {

    private String id;
    private String appName;
    private String appIcon;
    private String identify;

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

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }
}
