/*
 * Two private fields, a default image string and an int user type, with no accessors.
 */
package com.raltevex.school.student.common.data.entity;

/**
 *  用户额外信息
 */

public class ExtrasEntity {

    private String defaultImage;
    private int userType;

}
