/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.raltevex.school.student.common.data.entity.event;

public class RequestTeacherEvent {
}
