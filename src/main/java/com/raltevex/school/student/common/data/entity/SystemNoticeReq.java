/*
 * Public fields for a notice request: receiver id, push id, an isRead flag and a Pager.
 */
package com.raltevex.school.student.common.data.entity;

public class SystemNoticeReq {

	public String receiverId;
	public String pushId;
	public boolean isRead;
	public Pager pager;

}
