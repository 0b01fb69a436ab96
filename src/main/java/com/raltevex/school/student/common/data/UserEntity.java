/*
 * Serializable holder of one user record, filled from a server reply and read or changed only
 * through its getters and setters. No setter checks its value, so any text field may be null.
 * TeacherEntity extends it with a job and class names.
 */
package com.raltevex.school.student.common.data;

import java.io.Serializable;

/**
 * A user of the school platform (parent, student or teacher) as the server returns it.
 */
public class UserEntity implements Serializable {

    /**
     * Every field is private and has a getter and a setter; fields not set stay null.
     */
    private String id;
    private String name;
    private String sex;
    private String tel;
    private String imgUrl;
    private String schoolId;
    private String email;
    private String qq;
    private String weixin;
    /**
     * A primitive, so it reads false until set, unlike the text fields which read null.
     */
    private boolean registerIm;
    /**
     * Kept as text while registerIm is a boolean; no value is checked here.
     */
    private String registerStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public boolean isRegisterIm() {
        return registerIm;
    }

    public void setRegisterIm(boolean registerIm) {
        this.registerIm = registerIm;
    }

    public String getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }
}
