package com.raltevex.school.student.user.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A teacher's evaluation of the child: its title and text, the labels given, the stars (1 to 5),
 * the grade letter in score ("A" to "E") and when it was made. Passed to the detail screen in an
 * extra.
 */
public class StudentEvaluateEntity implements Serializable {

    private String evaluateTitle;
    private String content;
    private List<String> label;
    private int starNum;
    private String score;
    private String createTime;

    public String getEvaluateTitle() {
        return evaluateTitle;
    }

    public String getContent() {
        return content;
    }

    public List<String> getLabel() {
        return label;
    }

    public int getStarNum() {
        return starNum;
    }

    public String getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }
}
