/*
 * Holds a student's class, grade, enrollment and family details on top of the shared user fields,
 * and UserManager reads and writes it as JSON under its child key. Most members are plain
 * accessors. The check-in flag is stored as an int but exposed as a boolean, and the family list
 * has two accessor pairs over one field.
 */
package com.raltevex.school.student.common.data.entity;

import com.raltevex.school.student.common.data.UserEntity;

import java.io.Serializable;
import java.util.List;

/**
 *  学生数据
 */

public class StudentEntity extends UserEntity {
    //家庭成员
    private List<Family> studentFacmilyL;
    private String guardianContact;
    private String classesId;
    //年级id
    private String gradeId;
    private String studentNo;
    private String gradeName;
    /**
     * Kept as a raw string; no date parsing happens here.
     */
    private String birthday;
    private String parentName;
    private String studentCode;
    //入学年份
    private String enrollYear;
    //是否签到 0-否 1-是
    private int isCheck;
    //班级人数
    private int classesNumber;
    private String relationship;//关系

    /**
     * Returns the raw stored value, which can be any int the JSON held; isCheck() gives the
     * boolean view.
     */
    public int getIsCheck() {
        return isCheck;
    }

    /**
     * Stores true as 1 and false as 0, in line with the 0/1 meaning of the field.
     */
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck ? 1:0;
    }

    /**
     * Only exactly 1 counts as checked, so a stored 2 reads as false.
     */
    public boolean isCheck() {
        return isCheck == 1;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public int getClassesNumber() {
        return classesNumber;
    }

    public void setClassesNumber(int classesNumber) {
        this.classesNumber = classesNumber;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    /**
     * Same field as getStudentFacmilyList; both accessor pairs read and write studentFacmilyL.
     */
    public List<Family> getStudentFacmilyL() {
        return studentFacmilyL;
    }

    public void setStudentFacmilyL(List<Family> studentFacmilyL) {
        this.studentFacmilyL = studentFacmilyL;
    }

    public String getGuardianContact() {
        return guardianContact;
    }

    public void setGuardianContact(String guardianContact) {
        this.guardianContact = guardianContact;
    }

    public String getClassesId() {
        return classesId;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    /**
     * Alias of getStudentFacmilyL over the same field.
     */
    public List<Family> getStudentFacmilyList() {
        return studentFacmilyL;
    }

    public void setStudentFacmilyList(List<Family> studentFacmilyList) {
        this.studentFacmilyL = studentFacmilyList;
    }

    public String getEnrollYear() {
        return enrollYear;
    }

    public void setEnrollYear(String enrollYear) {
        this.enrollYear = enrollYear;
    }

    /**
     * Holds one family member's contact way and relation, both private with no accessors.
     */
    class Family implements Serializable{

        private String contactWay;
        private String relation;

    }

    @Override
    public String toString() {
        // Lists only the fields declared in this class; the inherited UserEntity fields do not
        // appear, and family entries print with Family's default toString.
        return "StudentEntity{" +
                "studentFacmilyL=" + studentFacmilyL +
                ", guardianContact='" + guardianContact + '\'' +
                ", classesId='" + classesId + '\'' +
                ", gradeId='" + gradeId + '\'' +
                ", studentNo='" + studentNo + '\'' +
                ", gradeName='" + gradeName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", parentName='" + parentName + '\'' +
                ", studentCode='" + studentCode + '\'' +
                ", enrollYear='" + enrollYear + '\'' +
                ", isCheck=" + isCheck +
                ", classesNumber=" + classesNumber +
                ", relationship='" + relationship + '\'' +
                '}';
    }
}
