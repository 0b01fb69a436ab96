/*
 * Body that HttpApi.getBindChild posts to binding/bindingChild.
 */
package com.raltevex.school.student.data.entity.request;

public class BindChildReq {

    public String code;
    public String name;
    public String guardianContact;
    /**
     * Starts at 0 unless set, unlike the same field in UseReq, which starts at 2.
     */
    public int appPermType;
}
