/*
 * Paging query for wrong topics, filtered by id and subject, with a topic count.
 */
package com.raltevex.school.student.homework.data.entity.req;

import com.raltevex.school.student.common.data.entity.Pager;

public class WrongTopicsReq {

    public String id;
    public String subjectId;
    public Integer topicsNum;
    public Pager pager;
}
