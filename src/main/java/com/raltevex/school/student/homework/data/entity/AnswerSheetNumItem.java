/*
 * Holds one public int, correct, with no behaviour.
 */
package com.raltevex.school.student.homework.data.entity;

public class AnswerSheetNumItem {
    public int correct;

}
