/*
 * Body for HttpApi.updatePassword; it stores the four strings with no logic of its own.
 */
package com.raltevex.school.student.user.data.entity.request;

public class SetNewPwdReq {
    public String tel;
    public String oldPassword;
    public String password;
    public String passwordagain;
}
