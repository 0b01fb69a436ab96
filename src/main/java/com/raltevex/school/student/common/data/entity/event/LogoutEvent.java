/*
 * Empty class: an instance signals only through its type, with no data.
 */
package com.raltevex.school.student.common.data.entity.event;

public class LogoutEvent {

}
