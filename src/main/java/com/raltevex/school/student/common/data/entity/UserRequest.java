package com.raltevex.school.student.common.data.entity;

/**
 * Body of login, code login and registration: the phone number, the MD5 hex of the password and
 * the SMS code, each call filling the ones it needs. appPermType comes from BaseReq.
 */
public class UserRequest extends BaseReq {

    private String tel;
    private String password;
    private String code;

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
