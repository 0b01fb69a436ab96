/*
 * A single public int field, appPermType, which stays zero unless set.
 */
package com.raltevex.school.student.common.data.entity;

/**
 *  接口公共参数信息
 */

public class BaseReq{

    public int appPermType;

}
