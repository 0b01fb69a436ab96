/*
 * Holds one student's analysis for a single course in an exam: the student's score, a class sort
 * value, maximum, minimum and average marks, a missing flag, and four ExamRate bands named
 * excellent, good, fair and poor. Most marks are kept as strings as received, while avgMarks is a
 * primitive double that reads 0 when never set. courseObj uses the nested CourseEntity declared
 * below, which inside this file shadows any other class of that name and only carries paper image
 * strings.
 */
package com.raltevex.school.student.data.entity;

import java.util.List;

public class AnalyseCourseEntity {
    private String stuScore;
    private String gradeAvgMarks;
    private double avgMarks;
    private String classSort;
    private String maxMarks;
    private String minMarks;
    private boolean missing;
    private ExamRate excellentObj;
    private ExamRate goodObj;
    private ExamRate poorObj;
    private ExamRate fairObj;//及格
    private CourseEntity courseObj;

    public String getStuScore() {
        return stuScore;
    }

    public void setStuScore(String stuScore) {
        this.stuScore = stuScore;
    }

    public double getAvgMarks() {
        return avgMarks;
    }

    public String getGradeAvgMarks() {
        return gradeAvgMarks;
    }

    public void setGradeAvgMarks(String gradeAvgMarks) {
        this.gradeAvgMarks = gradeAvgMarks;
    }

    public void setAvgMarks(double avgMarks) {
        this.avgMarks = avgMarks;
    }

    public String getClassSort() {
        return classSort;
    }

    public void setClassSort(String classSort) {
        this.classSort = classSort;
    }

    public String getMaxMarks() {
        return maxMarks;
    }

    public void setMaxMarks(String maxMarks) {
        this.maxMarks = maxMarks;
    }

    public String getMinMarks() {
        return minMarks;
    }

    public void setMinMarks(String minMarks) {
        this.minMarks = minMarks;
    }

    public boolean isMissing() {
        return missing;
    }

    public void setMissing(boolean missing) {
        this.missing = missing;
    }

    public ExamRate getExcellentObj() {
        return excellentObj;
    }

    public void setExcellentObj(ExamRate excellentObj) {
        this.excellentObj = excellentObj;
    }

    public ExamRate getGoodObj() {
        return goodObj;
    }

    public void setGoodObj(ExamRate goodObj) {
        this.goodObj = goodObj;
    }

    public ExamRate getPoorObj() {
        return poorObj;
    }

    public void setPoorObj(ExamRate poorObj) {
        this.poorObj = poorObj;
    }

    public ExamRate getFairObj() {
        return fairObj;
    }

    public void setFairObj(ExamRate fairObj) {
        this.fairObj = fairObj;
    }

    public CourseEntity getCourseObj() {
        return courseObj;
    }

    public void setCourseObj(CourseEntity courseObj) {
        this.courseObj = courseObj;
    }

    /**
     * One score band with a score range, a count and a rate; getMaxScore and getMinScore read
     * maxScoreRange and minScoreRange, so the property names differ from the field names.
     */
    public static class ExamRate {
        private double maxScoreRange;
        private double minScoreRange;
        private int num;
        private double scoreRate;

        public double getMaxScore() {
            return maxScoreRange;
        }

        public void setMaxScore(double maxScoreRange) {
            this.maxScoreRange = maxScoreRange;
        }

        public double getMinScore() {
            return minScoreRange;
        }

        public void setMinScore(double minScoreRange) {
            this.minScoreRange = minScoreRange;
        }

        /**
         * num is stored as int but returned widened to double, so a count of 12 reads as 12.0.
         */
        public double getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getScoreRate() {
            return scoreRate;
        }

        public void setScoreRate(double scoreRate) {
            this.scoreRate = scoreRate;
        }
    }

    /**
     * Nested course type holding only the list of paper image strings; it is a separate class from
     * any top-level CourseEntity.
     */
    public static class CourseEntity {
        private List<String> paperImgs;

        public List<String> getPaperImgs() {
            return paperImgs;
        }

        public void setPaperImgs(List<String> paperImgs) {
            this.paperImgs = paperImgs;
        }
    }
}
