/*
 * Request body shared by the five evaluation calls in HttpApi. It has public ids, an answer
 * string, a Pager and an OptionsEntity list, each null until set.
 */
package com.raltevex.school.student.user.data.entity.request;

import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.user.data.entity.OptionsEntity;

import java.util.List;

public class StudentEvaluateReq {
    public String classId;
    public String id;
    public String studentId;
    public String teacherId;
    public String surveyId;
    public String questionAnswer;
    public Pager pager;
    public List<OptionsEntity> qusSurveyOptionList;

    /**
     * pager is also public, so these accessors add no checks, and both routes reach the same
     * field.
     */
    public Pager getPager() {
        return pager;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }
}
