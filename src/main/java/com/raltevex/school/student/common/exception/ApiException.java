/*
 * An unchecked exception that carries a numeric code and a message. The message also goes to the
 * superclass, so getMessage returns the same text.
 */
package com.raltevex.school.student.common.exception;

/**
 * 异常信息封装
 */

public class ApiException extends RuntimeException {

    private int code;
    private String errorMessage;

    public ApiException(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
