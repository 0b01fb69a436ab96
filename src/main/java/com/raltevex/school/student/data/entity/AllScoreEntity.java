/*
 * Holds one exam result for a student: own score and total, class and grade averages, and a nested
 * Examination carrying the exam's name, time and courses. The name, time and course getters all
 * delegate to that nested object, so it has to be set before any of them is called.
 */
package com.raltevex.school.student.data.entity;

import java.util.List;

public class AllScoreEntity {

    private String id;
    private Examination examination;
    private Double score;
    private Double classAvgMarks;
    private Double gradeAvgMarks;
    private boolean missing;
    private Double total;

    public String getExaminationName() {
        return examination.getName();
    }

    public String getExamFullName() {
        return getExaminationName();
    }

    public Double getTotal(){
        return total;
    }

    /**
     * Averages are boxed so an absent value can stay null; this getter turns null into 0 for
     * display and arithmetic.
     */
    public double getClassAvg() {
        if (classAvgMarks == null) {
            return 0;
        }
        return classAvgMarks;
    }

    public double getGradeAvg() {
        if (gradeAvgMarks == null) {
            return 0;
        }
        return gradeAvgMarks;
    }

    public List<CourseEntity> getCourses() {
        return examination.getCourses();
    }

    public Double getScore(){
        return score;
    }

    public String getExaminationTime() {
        return examination.getExamTime();
    }

    public class Examination {

        private String id;
        public String fromTo;
        public int term;
        private String name;
        private String examTime;
        private List<CourseEntity> courses;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns only the text before the first space, so "day time" yields "day", and a value
         * without spaces comes back whole.
         */
        public String getExamTime() {
            String[] timeArr = examTime.split(" ");
            return timeArr[0];
        }

        public void setExamTime(String examTime) {
            this.examTime = examTime;
        }

        public List<CourseEntity> getCourses() {
            return courses;
        }

        public void setCourses(List<CourseEntity> courses) {
            this.courses = courses;
        }
    }

}
