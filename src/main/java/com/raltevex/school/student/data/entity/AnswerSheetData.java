/*
 * Serializable group of answer-sheet entries under one question type, with review and subjective
 * flags, title, image and the per-question AnswerSheetItem list.
 */
package com.raltevex.school.student.data.entity;

import java.io.Serializable;
import java.util.List;

public class AnswerSheetData implements Serializable {
    public Integer typeId;
    public String typeName;
    //大题目的题量有无完成批阅
    public boolean reviewed;
    //是否是主观题
    public boolean subjective;
    public String title;
    public String img;
    //主观题才有批阅老师
    public String teacherName;
    public List<AnswerSheetItem> answerSheetItems;
}
