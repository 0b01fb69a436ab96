/*
 * Record with public fields for one question type's score rates, returned as a list by
 * HttpApi.findAnalyseTopicList.
 */
package com.raltevex.school.student.data.entity;

import java.util.List;

public class TopicAnalysisObj {

    public String id; // 试题试卷ID

    public String topicTypeName; // 题型名称

    public String typeId; // 题型ID

    public List<String> topicArr;

    /**
     * Boxed Doubles may be null, so unboxing them needs a check first.
     */
    public Double gradeAvgMarks; // 同年级该题型平均分率

    public Double classAvgMarks; // 同班级该题型平均分率

    public Double getTopicScore; // 实际题型得分率

    public Double topicRate; // 全部的实际得分率


}
