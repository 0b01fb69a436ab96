package com.raltevex.school.student.data.event;

/**
 * 达人空间数据更新事件
 *
 */

public class SpaceEvent {

}
