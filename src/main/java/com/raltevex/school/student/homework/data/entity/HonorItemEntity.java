/*
 * Public-field holder for one item of the list getHonorList returns; every field is a String
 * except the int status.
 */
package com.raltevex.school.student.homework.data.entity;

public class HonorItemEntity {
    public String classCardId;
    public String classId;
    public String createTime;
    public String honourTime;
    public String id;
    public String schoolId;
    public int status;
    public String studentName;
    public String teacherId;
    public String type;
    public String typeName;
    public String updateTime;

}
