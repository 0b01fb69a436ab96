package jiguang.chat.entity;

/**
 * What happened to the IM conversations.
 */
public enum EventType {
    createConversation,
    deleteConversation
}
