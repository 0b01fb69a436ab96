/*
 * Empty class: an instance carries no data, only its type.
 */
package com.raltevex.school.student.common.data.entity.event;

public class WrongListRefreshEvent {
}
