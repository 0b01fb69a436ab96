/*
 * Wraps one id that is set only through the constructor and has no getter.
 */
package com.raltevex.school.student.data.entity.request;

public class CourseReq {


    public CourseReq(String id) {
        this.id = id;
    }

    private String id;
}
