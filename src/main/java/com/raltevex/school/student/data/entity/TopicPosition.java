/*
 * Serializable box of a page number and a rectangle given by offset and size. Every field is
 * boxed, so any of them may be null.
 */
package com.raltevex.school.student.data.entity;

import java.io.Serializable;

public class TopicPosition implements Serializable {
    /**
     * 离顶部
     */
    public Double y;
    /**
     * 离左边
     */
    public Double x;
    /**
     * 宽
     */
    public Double width;
    /**
     * 高
     */
    public Double height;

    /**
     * 页
     */
    public Integer page;

}
