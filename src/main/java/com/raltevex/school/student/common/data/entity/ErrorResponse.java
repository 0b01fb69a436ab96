/*
 * Public fields for an error body, plus a lookup from a status code to a display message.
 */
package com.raltevex.school.student.common.data.entity;

/**
 *  http请求出错返回封装
 */
public class ErrorResponse {

    public String timestamp;
    public int status;
    public String error;
    public String message;
    public String path;

    /**
     * 根据返回码进行匹配展示不同的信息
     */
    public static String getErrorMsg(int errorCode,String defaultMsg){
        // Codes 404, 500, 502 and 503 get fixed text; any other code, such as 401, returns
        // defaultMsg unchanged.
        switch (errorCode) {
            case 404:
                return "请求异常，请联系管理员！";
            //服务器异常
            case 500:
                return "服务异常，请稍后再试！";
            //服务器繁忙
            case 502:
            case 503:
                return "系统繁忙，请稍后再试！";
            default:
                return defaultMsg;
        }
    }

}
