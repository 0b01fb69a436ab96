/*
 * Request body that holds the student id used to fetch the brand chat message list.
 */
package jiguang.chat.entity.request;

public class ChatGetListReq {
    public String studentId;
}
