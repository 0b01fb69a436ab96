/*
 * Body shared by HttpApi's notice listing, read-marking and push queries; schoolNotify nests an
 * AnnunciateNoticeReq.
 */
package com.raltevex.school.student.data.entity.request;

import com.raltevex.school.student.common.data.entity.Pager;

public class NoticeRequest {
    public String id;
    public Pager pager;
    public String readState;

    public AnnunciateNoticeReq schoolNotify;
}
