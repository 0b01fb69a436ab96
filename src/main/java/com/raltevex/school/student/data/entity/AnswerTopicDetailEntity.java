/*
 * Describes one question with content, image, analysis, answer and subject and period names; child
 * holds nested questions of this same type, so questions can form a tree.
 */
package com.raltevex.school.student.data.entity;

import java.util.List;

public class AnswerTopicDetailEntity {
    public String content;
    public String img;
    public String analysis;
    public String youAnswer;
    public int typeId;
    public Object answer;
    public String subjectId;
    public String annualPeriodId;
    public String createTime;
    public String id;
    public String optionNum;
    public String annualPeriodName;
    public String typeName;
    public String createUser;
    public String contentText;
    public String subjectName;
    public List<AnswerTopicDetailEntity> child;
}
