package com.raltevex.school.student.homework.data.entity.event;

/**
 * 刷新作业信息
 */
public class RefreshHomeEvent {

}
