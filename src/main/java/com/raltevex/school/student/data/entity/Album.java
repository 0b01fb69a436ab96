/*
 * Serializable album record holding id, type, path, title, parent id and user id.
 */
package com.raltevex.school.student.data.entity;

import java.io.Serializable;

public class Album implements Serializable {
    public String id;
    public String type;
    public String path;
    public String title;
    public String parentId;
    public String userId;
}
