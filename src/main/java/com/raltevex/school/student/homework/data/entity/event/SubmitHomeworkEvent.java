package com.raltevex.school.student.homework.data.entity.event;

/**
 * 提交作业
 */
public class SubmitHomeworkEvent {
}
