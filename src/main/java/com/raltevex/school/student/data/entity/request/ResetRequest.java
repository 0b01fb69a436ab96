package com.raltevex.school.student.data.entity.request;

/**
 * Body of loginUpdatePassword: the phone number and the new password twice, each password as its
 * MD5 hex.
 */
public class ResetRequest {

    private String tel;
    public String password;
    public String passwordagain;

    public void setTel(String tel) {
        this.tel = tel;
    }
}
