/*
 * Filter and paging body for both lost-and-found list queries.
 */
package com.raltevex.school.student.user.data.entity.request;

import com.raltevex.school.student.common.data.entity.Pager;

public class LostFoundReq {
    public String status;
    public String title;
    public Pager pager;
}
