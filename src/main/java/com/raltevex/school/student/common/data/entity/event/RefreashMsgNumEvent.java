/*
 * Empty class: no fields or methods, so only its type carries meaning.
 */
package com.raltevex.school.student.common.data.entity.event;

public class RefreashMsgNumEvent {
}
