/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package com.raltevex.school.student.attendance.data.entity;

public class ApproveFinishEvent
{
}
