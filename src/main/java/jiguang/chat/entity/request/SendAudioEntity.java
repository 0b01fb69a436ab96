/*
 * Empty request class with no fields or methods, so it carries no data.
 */
package jiguang.chat.entity.request;

public class SendAudioEntity {
}
