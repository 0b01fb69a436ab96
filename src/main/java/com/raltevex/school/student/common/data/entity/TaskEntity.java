package com.raltevex.school.student.common.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A homework as given to one child: the homework itself (homeworkObj), the child, its status (2 =
 * to do; 1 done on time, 3 done late), the child's answer (content, images, voice clips, when it
 * was handed in) and the teacher's remark. Passed between the homework screens in an extra.
 */
public class TaskEntity implements Serializable {

    private String id;
    private HomeworkEntity homeworkObj;
    private StudentEntity student;
    private int status;
    private String studentId;
    private String studentName;
    private String completeTime;
    private String content;
    private List<String> homeworkImgArr;
    private List<HomeworkAnnexEntity> homeworkStudentAudioVoList;
    private int remarkStatus;
    private String remarkNote;
    private String remarkTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public HomeworkEntity getHomeworkObj() {
        return homeworkObj;
    }

    public void setHomeworkObj(HomeworkEntity homeworkObj) {
        this.homeworkObj = homeworkObj;
    }

    public void setStudent(StudentEntity student) {
        this.student = student;
    }

    public int getStatus() {
        return status;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getContent() {
        return content;
    }

    public List<String> getHomeworkImgArr() {
        return homeworkImgArr;
    }

    public List<HomeworkAnnexEntity> getHomeworkStudentAudioVoList() {
        return homeworkStudentAudioVoList;
    }

    public int getRemarkStatus() {
        return remarkStatus;
    }

    public String getRemarkNote() {
        return remarkNote;
    }

    public String getRemarkTime() {
        return remarkTime;
    }
}
