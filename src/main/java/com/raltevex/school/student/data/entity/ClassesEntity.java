/*
 * Class record with nine private string fields that start as empty strings, not null, and have no
 * accessors here.
 */
package com.raltevex.school.student.data.entity;

public class ClassesEntity {
    private String id = "";
    private String createTime = "";
    private String del = "";
    private String number = "";
    private String gradeId = "";
    private String gradeName = "";
    private String schoolId = "";
    private String enrollYear = "";
    private String studentCount = "";


}
