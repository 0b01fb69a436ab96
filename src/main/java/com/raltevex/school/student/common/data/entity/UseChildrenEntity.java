package com.raltevex.school.student.common.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One app of the apps tab: its name, icon and the identify key that picks the screen it opens. An
 * app that opens a menu (lost and found, student record) lists the menu's entries as children.
 */
public class UseChildrenEntity implements Serializable {

    private String id;
    private String appName;
    private String appIcon;
    private String identify;
    private List<ChildrenBean> children;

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

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * An entry of an app's menu: its name and the identify key of the screen it opens.
     */
    public static class ChildrenBean implements Serializable {

        private String id;
        private String appName;
        private String identify;

        public String getAppName() {
            return appName;
        }

        public String getIdentify() {
            return identify;
        }
    }
}
