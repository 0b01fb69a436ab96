package com.raltevex.school.student.data.entity;

/**
 * One exam in the child's results list: its id and type (both passed on to the score detail
 * screen), when it was held, its name, the courses it covered and the exam type's name.
 */
public class AchievementEntity {

    private String id;
    private String type;
    private String examTime;
    private String name;
    private String coursesName;
    private String examTypeName;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getName() {
        return name;
    }

    public String getCoursesName() {
        return coursesName;
    }

    public String getExamTypeName() {
        return examTypeName;
    }
}
