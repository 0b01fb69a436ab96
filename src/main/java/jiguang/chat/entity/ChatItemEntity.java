/*
 * Empty entity class with no fields or methods, so it carries no data.
 */
package jiguang.chat.entity;

public class ChatItemEntity {
}
