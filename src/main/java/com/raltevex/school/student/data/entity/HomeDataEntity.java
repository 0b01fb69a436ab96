package com.raltevex.school.student.data.entity;

import com.raltevex.school.student.common.data.entity.HomeworkEntity;
import com.raltevex.school.student.common.data.entity.StudentEntity;

import java.util.List;

/**
 * One row of a home section. The section decides which fields are filled: a notice (title,
 * content, urgent, createTime; or readState, departmentName and schoolNotify for a school
 * notice), a homework (homeworkObj, student, status, completeTime, studentId, studentName), a
 * lesson (numberName, courseName, gradeNameClassName), an in/out record (derectionFlag,
 * capturedTime, capturedImage), an exam (name, type, examTime, examTypeName, courses) or an
 * honour (createTime).
 */
public class HomeDataEntity {

    private String id;
    private String title;
    private String content;
    private String urgent;
    private String createTime;
    private String readState;
    private String departmentName;
    private SchoolNoticeEntity.SchoolNotifyBean schoolNotify;

    private HomeworkEntity homeworkObj;
    private StudentEntity student;
    private int status;
    private String completeTime;
    private String studentId;
    private String studentName;

    private String numberName;
    private String courseName;
    private String gradeNameClassName;

    private String derectionFlag;
    private String capturedTime;
    private String capturedImage;

    private String name;
    private String type;
    public String examTime;
    public String examTypeName;
    public List<CourseEntity> courses;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrgent() {
        return urgent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReadState() {
        return readState;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public SchoolNoticeEntity.SchoolNotifyBean getSchoolNotify() {
        return schoolNotify;
    }

    public HomeworkEntity getHomeworkObj() {
        return homeworkObj;
    }

    public StudentEntity getStudent() {
        return student;
    }

    public int getStatus() {
        return status;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getNumberName() {
        return numberName;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getGradeNameClassName() {
        return gradeNameClassName;
    }

    public String getDerectionFlag() {
        return derectionFlag;
    }

    public String getCapturedTime() {
        return capturedTime;
    }

    public String getCapturedImage() {
        return capturedImage;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
