/*
 * Paged message-list request whose reade flag stays false unless a caller sets it.
 */
package jiguang.chat.entity.request;

import com.raltevex.school.student.common.data.entity.Pager;

public class MsgListReq {
    public Pager pager;
    public boolean reade = false;
}
