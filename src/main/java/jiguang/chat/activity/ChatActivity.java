/*
 * Opens a single conversation when "targetId" is present, otherwise a group conversation from
 * "groupId", and closes with a toast if neither can be created. Messages load a page at a time
 * from the newest; pulling down fetches the next older page, using the adapter's count as the
 * offset. Sent text appears at once and is redrawn when the send callback reports. Incoming
 * MessageEvents are filtered down to this conversation. The call buttons open the audio and video
 * send screens with the same target.
 */
package jiguang.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.widget.ToastUtils;

import java.util.List;

import jiguang.chat.R;
import jiguang.chat.adapter.ChattingListAdapter;
import jiguang.chat.filter.EmojiFilter;
import jiguang.chat.utils.HandleResponseCode;
import jiguang.chat.utils.keyboard.XhsEmoticonsKeyBoard;
import jiguang.chat.view.listview.DropDownListView;

/**
 * An IM chat with one user ("targetId", "targetAppKey") or a group ("groupId"), titled
 * "conv_title": its messages, text and emoji to send, and the audio and video call buttons.
 * Messages that arrive while it is open show at once and count as read.
 */
public class ChatActivity extends BaseActivity {
    /**
     * The same size is used for the first page and for every older page.
     */
    private static final int PAGE_SIZE = 18;

    @BindView(R.id.lv_chat)
    DropDownListView lvChat;
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;

    private String mTargetId;
    private String mTargetAppKey;
    private long mGroupId;
    private Conversation mConv;
    private ChattingListAdapter mChatAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.jg_activity_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTargetId = getIntent().getStringExtra("targetId");
        mTargetAppKey = getIntent().getStringExtra("targetAppKey");
        // Defaults to 0 when absent, and is used for the conversation only when targetId is null.
        mGroupId = getIntent().getLongExtra("groupId", 0);
        ((TextView) findViewById(R.id.tv_title_name)).setText(getIntent().getStringExtra("conv_title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // Any non-null targetId, even an empty one, selects a single conversation.
        mConv = mTargetId != null ? Conversation.createSingleConversation(mTargetId, mTargetAppKey)
                : Conversation.createGroupConversation(mGroupId);
        if (mConv == null) {
            ToastUtils.showToast(this, "无法打开会话");
            finish();
            return;
        }
        // Opening the chat marks its messages read.
        mConv.resetUnreadCount();
        // The last argument is true for group chats, where mTargetId is null.
        mChatAdapter = new ChattingListAdapter(this, mConv.getMessagesFromNewest(0, PAGE_SIZE), mTargetId == null);
        lvChat.setAdapter(mChatAdapter);
        // Jumps to the end of the list, where the newest message sits.
        lvChat.setSelection(mChatAdapter.getCount());
        lvChat.setOnDropDownListener(() -> {
            // The offset counts what is already shown. With 18 loaded, this requests messages 19
            // to 36 counted from the newest.
            List<Message> older = mConv.getMessagesFromNewest(mChatAdapter.getCount(), PAGE_SIZE);
            mChatAdapter.addOlderMessages(older);
            lvChat.onDropDownComplete();
            // After N older messages are prepended, the previously first message sits at index N,
            // so selecting it keeps the reader in place.
            lvChat.setSelection(older.size());
        });

        ekBar.getEtChat().addEmoticonFilter(new EmojiFilter());
        ekBar.getBtnSend().setOnClickListener(v -> sendText());
        llCall.setOnClickListener(v -> startActivity(AvSendAudioActivity.newIntent(this, mTargetId, mTargetAppKey, mGroupId)));
        llVideo.setOnClickListener(v -> startActivity(AvSendVideoActivity.newIntent(this, mTargetId, mTargetAppKey, mGroupId)));
    }

    private void sendText() {
        String text = ekBar.getEtChat().getText().toString();
        // Whitespace-only input is ignored, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        Message msg = mConv.createSendTextMessage(text);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                // The redraw lets the message's sent or failed state show once the result arrives.
                HandleResponseCode.onHandle(ChatActivity.this, status, false);
                mChatAdapter.notifyDataSetChanged();
            }
        });
        JMessageClient.sendMessage(msg);
        // The message is listed right after sending starts, before its result is known.
        mChatAdapter.addMessage(msg);
        lvChat.setSelection(mChatAdapter.getCount());
        ekBar.getEtChat().setText("");
    }

    /**
     * A message that reached the logged-in user (delivered through the IM receiver that
     * BaseActivity registers); only this conversation's are shown here.
     */
    public void onEventMainThread(MessageEvent event) {
        Message msg = event.getMessage();
        // Single chats compare the target user id, while group chats compare the group id as a
        // decimal string.
        boolean isThis = mTargetId != null
                ? msg.getTargetType() == ConversationType.single && mTargetId.equals(msg.getTargetID())
                : msg.getTargetType() == ConversationType.group && String.valueOf(mGroupId).equals(msg.getTargetID());
        // mChatAdapter is null if initView returned early, so such events are dropped.
        if (isThis && mChatAdapter != null) {
            mChatAdapter.addMessage(msg);
            mConv.resetUnreadCount();
            lvChat.setSelection(mChatAdapter.getCount());
        }
    }
}
