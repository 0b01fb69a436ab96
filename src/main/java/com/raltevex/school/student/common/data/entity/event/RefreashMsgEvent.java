/*
 * Empty class with no state; only the type itself carries meaning.
 */
package com.raltevex.school.student.common.data.entity.event;

public class RefreashMsgEvent {

}
