package com.raltevex.school.student.common.data.entity.event;

/**
 * Posted when an image preview is tapped or an evaluation is submitted; the screen showing it
 * closes or reloads.
 */
public class RxEvent {
}
