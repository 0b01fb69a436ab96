/*
 * Pair of a student id and a relationship, both plain text.
 */
package com.raltevex.school.student.data.entity.request;

public class ParentStudentReq {
    public String studentId;
    public String relationship;
}
