package com.raltevex.school.student.common.data.entity.event;

/**
 * Asks the main screen to bind (type Constant.TYPE_ONE) or unbind (any other type) the push tags
 * and alias of a child: its school, id, class and enrol year.
 */
public class BindEvent {
    private final int type;
    private final String schoolId;
    private final String id;
    private final String classesId;
    private final String enrollYear;

    public BindEvent(int type, String schoolId, String id, String classesId, String enrollYear) {
        this.type = type;
        this.schoolId = schoolId;
        this.id = id;
        this.classesId = classesId;
        this.enrollYear = enrollYear;
    }

    public int getType() {
        return type;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getId() {
        return id;
    }

    public String getClassesId() {
        return classesId;
    }

    public String getEnrollYear() {
        return enrollYear;
    }
}
