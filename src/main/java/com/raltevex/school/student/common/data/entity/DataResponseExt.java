package com.raltevex.school.student.common.data.entity;

/**
 * The server's reply envelope: the result of the call, then up to two payloads.
 */
public class DataResponseExt<T, E> {

    public ResultBean result;
    public T data;
    public E data2;

    /**
     * Outcome of a call; only a successful one reaches the caller (see ResponseInterceptor).
     */
    public static class ResultBean {
        private int code;
        private String msg;
        private boolean success;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
