/*
 * Serializable record of a single question on an answer sheet: number, image, type, score and
 * yourScore, the student's answer and knowledge points. answer is typed Object, so its runtime
 * shape depends on the deserialized data.
 */
package com.raltevex.school.student.data.entity;

import java.io.Serializable;
import java.util.List;

public class AnswerSheetItem implements Serializable {
    public Integer num;
    public String img;
    public Integer optionNum;
    public String topicId;
    //成绩id，查看答题卡获取
    public String stuScoreId;
    public String typeName;
    public Integer typeId;
    //单选、多选、判断 true false
    public boolean right;
    public Double score;
    //选择题正确答案 客观题的答案, 主观题没有
    public Object answer;
    //批语
    public String postil;
    public Integer topicSource;
    //知识点 主客观题都有
    public List<KnowledgePoint> knowledges;
    public Double yourScore;
    public String yourAnswer;
}
