/*
 * Renders chat messages for a ListView from the list passed in. addMessage appends and
 * addOlderMessages prepends, and each calls notifyDataSetChanged so the list redraws. getView uses
 * one row layout that holds both a sent half and a received half, and hides the half that does not
 * match the message's direction. Only text content is shown as is; any other content type shows a
 * fixed placeholder string.
 */
package jiguang.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.common.widget.GlideUtils;

import java.util.Date;
import java.util.List;

import jiguang.chat.R;

/**
 * The messages of an IM conversation, oldest first: the user's own on the right (marked when
 * sending failed), the others' on the left with the sender's portrait and, in a group, name.
 */
public class ChattingListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * The caller's list itself, held by reference, so changes made here and by the caller both
     * affect what is shown.
     */
    private final List<Message> mMsgList;
    private final boolean mIsGroup;

    public ChattingListAdapter(Context context, List<Message> messages, boolean isGroup) {
        this.mInflater = LayoutInflater.from(context);
        this.mMsgList = messages;
        this.mIsGroup = isGroup;
    }

    public void addMessage(Message message) {
        mMsgList.add(message);
        notifyDataSetChanged();
    }

    /**
     * Puts older messages before the ones shown.
     */
    public void addOlderMessages(List<Message> messages) {
        // Inserting at index 0 keeps the batch's own order ahead of the current first message, so
        // the batch must already be oldest first.
        mMsgList.addAll(0, messages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMsgList.size();
    }

    @Override
    public Message getItem(int position) {
        return mMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever older messages are prepended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the visibility of both halves is set on every call; a reused row
        // never keeps the previous message's half.
        View view = convertView != null ? convertView : mInflater.inflate(R.layout.jg_item_chat_text, parent, false);
        Message msg = mMsgList.get(position);
        // Non-text content, such as images or voice, gets the fixed placeholder instead of its
        // content.
        String text = msg.getContent() instanceof TextContent ? ((TextContent) msg.getContent()).getText() : "[暂不支持的消息]";
        // The direction alone decides the side: send goes on the right half, anything else on the
        // left.
        boolean isSend = msg.getDirect() == MessageDirect.send;
        ((TextView) view.findViewById(R.id.jmui_send_time_txt)).setText(DateUtils.formatDateMinute(new Date(msg.getCreateTime())));
        view.findViewById(R.id.ll_send).setVisibility(isSend ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ll_receive).setVisibility(isSend ? View.GONE : View.VISIBLE);
        if (isSend) {
            ((TextView) view.findViewById(R.id.jmui_msg_content)).setText(text);
            // The failure marker depends only on send_fail; any other status, such as still
            // sending, hides it.
            view.findViewById(R.id.jmui_fail_tv).setVisibility(msg.getStatus() == MessageStatus.send_fail ? View.VISIBLE : View.GONE);
        } else {
            UserInfo from = msg.getFromUser();
            // Falls back to the user name when the nickname is null or empty.
            String name = from.getNickname() == null || from.getNickname().isEmpty() ? from.getUserName() : from.getNickname();
            ((TextView) view.findViewById(R.id.jmui_msg_content2)).setText(text);
            TextView tvName = view.findViewById(R.id.jmui_display_name_tv);
            tvName.setText(name);
            // The sender's name shows only in group chats.
            tvName.setVisibility(mIsGroup ? View.VISIBLE : View.GONE);
            // The portrait is looked up by the sender's user name and the userType entry of its
            // extras.
            GlideUtils.loadPortrait((ImageView) view.findViewById(R.id.jmui_avatar_iv2), from.getUserName(), from.getExtras().get("userType"));
        }
        return view;
    }
}
