/*
 * Request body carrying only an id; NoticeRequest nests it as schoolNotify.
 */
package com.raltevex.school.student.data.entity.request;

public class AnnunciateNoticeReq {
    public String id;
}
