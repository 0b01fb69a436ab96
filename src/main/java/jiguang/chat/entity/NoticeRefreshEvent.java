/*
 * Empty event object that MyReceiver posts on the EventBus when a received notification has type
 * 16.
 */
package jiguang.chat.entity;

public class NoticeRefreshEvent {
}
