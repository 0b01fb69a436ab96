/*
 * Empty class with no fields or methods, carrying no data.
 */
package com.raltevex.school.student.homework.data.entity.event;

public class TaskEvent {
}
