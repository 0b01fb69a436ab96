/*
 * Knowledge-point statistics for one student: the score, class and grade averages, an average
 * score rate, a topic count and topic array, and the linked knowledge entry. Boxed Double fields
 * may stay null, and their getters turn null into 0, so callers always get a number.
 */
package com.raltevex.school.student.data.entity;

public class KnowledgeEntity {
    private String id;
    private Double getScore;
    private Double gradeAvgScore;//年级平均分
    private String topicCount;
    private Double classAvgScore;//班级平均分
    private ProblemEntity.Bean knowledge;
    private double topicRate;//知识点的平均得分率
    private String[] topicArr;
    private String getPersent;//得分率

    public String[] getTopicArr() {
        return topicArr;
    }

    public void setTopicArr(String[] topicArr) {
        this.topicArr = topicArr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The setter takes a primitive, so once set the value cannot go back to null; only a never-set
     * field reads as 0.
     */
    public double getGetScore() {
        return getScore == null ? 0 : getScore;
    }

    public void setGetScore(double getScore) {
        this.getScore = getScore;
    }

    public String getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(String topicCount) {
        this.topicCount = topicCount;
    }

    public double getClassAvgScore() {
        return classAvgScore == null ? 0 : classAvgScore;
    }

    public void setClassAvgScore(double classAvgScore) {
        this.classAvgScore = classAvgScore;
    }

    public ProblemEntity.Bean getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(ProblemEntity.Bean knowledge) {
        this.knowledge = knowledge;
    }

    public double getGradeAvgScore() {
        return gradeAvgScore == null ? 0 : gradeAvgScore;
    }

    public double getTopicRate() {
        return topicRate;
    }

    public void setTopicRate(double topicRate) {
        this.topicRate = topicRate;
    }

    public void setGradeAvgScore(double gradeAvgScore) {
        this.gradeAvgScore = gradeAvgScore;
    }

    /**
     * A null rate string reads as "0.0", so callers get a number-like string rather than null.
     */
    public String getGetPersent() {
        return getPersent == null ? "0.0" : getPersent;
    }

    public void setGetPersent(String getPersent) {
        this.getPersent = getPersent;
    }
}
