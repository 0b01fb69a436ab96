package jiguang.chat.activity;

import android.app.Activity;

/**
 * Placeholder of the chat screen, written by the chat issue: only the class the contacts screens
 * open (extras "conv_title" with "targetId"/"targetAppKey" or "groupId"). At merge the chat
 * issue's ChatActivity replaces this file.
 */
public class ChatActivity extends Activity {
}
