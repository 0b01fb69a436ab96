/*
 * Body for untieChild and switchBind; an unset appPermType is 0.
 */
package com.raltevex.school.student.user.data.entity.request;

// 切换宝贝，解绑宝贝
public class ChildReq {
    public String id;
    public int appPermType;
}
