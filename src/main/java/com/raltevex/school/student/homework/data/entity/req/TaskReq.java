package com.raltevex.school.student.homework.data.entity.req;

import com.raltevex.school.student.common.data.entity.Pager;

/**
 * Body of findHomeworkStudentsByCondition: the status (2 to do, else done), the subject (empty
 * for all), the time range type (0 to 3), the page and a homework name to search for.
 */
public class TaskReq {

    private int status;
    private String subjectId;
    private int type;
    private Pager pager;
    private String homeworkName;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }
}
