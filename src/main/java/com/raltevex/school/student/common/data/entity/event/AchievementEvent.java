/*
 * Empty class: an instance carries meaning only through its type.
 */
package com.raltevex.school.student.common.data.entity.event;

public class AchievementEvent {
}
