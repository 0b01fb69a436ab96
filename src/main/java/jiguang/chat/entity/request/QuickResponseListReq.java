/*
 * Paged request for one parent's quick-reply list, keyed by that parent's id.
 */
package jiguang.chat.entity.request;

import com.raltevex.school.student.common.data.entity.Pager;

public class QuickResponseListReq {
    public Pager pager;
    public String parentId;
}
