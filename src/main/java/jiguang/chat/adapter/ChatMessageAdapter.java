/*
 * Binds ChatBrandEntity messages to a quick adapter row using the same send-text layout as
 * ChatBrandAdapter, setting only the time and the content.
 */
package jiguang.chat.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jiguang.chat.R;
import jiguang.chat.entity.ChatBrandEntity;

public class ChatMessageAdapter extends BaseQuickAdapter<ChatBrandEntity, BaseViewHolder> {

    public ChatMessageAdapter(@Nullable List<ChatBrandEntity> data) {
        super(R.layout.jg_jmui_chat_item_send_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBrandEntity item) {
        helper.setText(R.id.jmui_send_time_txt,item.getSendTime());
        // The content view is made visible on every bind, because it may be hidden by default in
        // the layout.
        helper.setVisible(R.id.jmui_msg_content, true);
        helper.setText(R.id.jmui_msg_content,item.getContent());
    }
}
