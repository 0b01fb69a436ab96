/*
 * Mutable holder for one question's result in an exam analysis, filled field by field through its
 * setters. HttpApi.findAnalyseExamTopicsByCondition returns a list of them inside its response
 * wrapper, so the marks for the question, the class and the grade arrive side by side.
 */
package com.raltevex.school.student.data.entity;

public class SmallQuestionEntity {
    private String id;

    private String topicTypeName; // 题型名称

    private String topicNum; // 题目编号

    /**
     * Kept as text while the averages and score are doubles, so any arithmetic against it needs a
     * parse first, and the caller must handle a null or non-numeric value.
     */
    private String fullMarks; // 满分

    /**
     * These primitive doubles start at 0.0, so an average that was never set cannot be told apart
     * from a real zero.
     */
    private double gradeAvgMarks; // 同年级平均分

    private double classAvgMarks; // 同班级平均分

    private double classScoreRate; // 班级平均分率

    private double score;

    /**
     * Public and without accessors, unlike the private fields above, so it is read and written
     * directly.
     */
    public double topicRate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopicTypeName() {
        return topicTypeName;
    }

    public void setTopicTypeName(String topicTypeName) {
        this.topicTypeName = topicTypeName;
    }

    public String getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(String topicNum) {
        this.topicNum = topicNum;
    }

    public String getFullMarks() {
        return fullMarks;
    }

    public void setFullMarks(String fullMarks) {
        this.fullMarks = fullMarks;
    }

    public double getGradeAvgMarks() {
        return gradeAvgMarks;
    }

    public void setGradeAvgMarks(double gradeAvgMarks) {
        this.gradeAvgMarks = gradeAvgMarks;
    }

    public double getClassAvgMarks() {
        return classAvgMarks;
    }

    public void setClassAvgMarks(double classAvgMarks) {
        this.classAvgMarks = classAvgMarks;
    }

    public double getClassScoreRate() {
        return classScoreRate;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setClassScoreRate(double classScoreRate) {
        this.classScoreRate = classScoreRate;
    }
}
