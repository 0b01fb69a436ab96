/*
 * Curriculum label holding an id, start and end time strings, an int type and an int number.
 */
package com.raltevex.school.student.data.entity;

public class CurriculumLabelEntity {
    public String id;
    public String startTime;
    public String endTime;
    public int type;
    public int number;
}
