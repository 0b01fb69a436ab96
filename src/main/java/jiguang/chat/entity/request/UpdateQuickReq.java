/*
 * Quick-reply request body; QuickResponseListPresenter leaves id unset when adding a new reply.
 */
package jiguang.chat.entity.request;

public class UpdateQuickReq {

    public String id;
    public String content;
    public String parentId;
}
