/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.raltevex.school.student.user.data.entity.event;

public class MineEvent {
}
