/*
 * Binds ChatListEntity records to rows of a quick adapter that chooses the send or the receive
 * layout by the record's owner. The constructor stores one avatar reference, and convert reuses it
 * for every receive-style row. Only owner "parent" gives the send layout; any other owner,
 * including null, gives the receive layout with the avatar loaded.
 */
package jiguang.chat.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.widget.CircleImageView;
import com.raltevex.school.student.common.widget.GlideUtils;

import java.util.List;

import jiguang.chat.R;
import jiguang.chat.entity.ChatListEntity;

public class BrandChatAdapter extends BaseQuickAdapter<ChatListEntity, BaseViewHolder> {

    /**
     * Avatar source shared by every receive-style row; it is set once in the constructor.
     */
    private String head;

    public BrandChatAdapter(@Nullable List<ChatListEntity> data, String head) {
        super(R.layout.jg_chat_brand_item, data);
        this.head=head;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListEntity item) {
        helper.setText(R.id.jmui_send_time_txt,item.getSendTime());
        CircleImageView view = helper.getView(R.id.jmui_avatar_iv2);
        // The null check comes first, so a missing owner falls through to the receive branch
        // instead of throwing.
        if (item.getOwner() != null && item.getOwner().equals("parent")) {
            // setGone(id, false) hides the view and true shows it, so exactly one of the two row
            // blocks is visible.
            helper.setGone(R.id.ll_receive,false);
            helper.setGone(R.id.ll_send,true);
            helper.setVisible(R.id.jmui_msg_content, true);
            helper.setText(R.id.jmui_msg_content,item.getContent());
        } else {
            helper.setGone(R.id.ll_receive,true);
            helper.setGone(R.id.ll_send,false);
            helper.setVisible(R.id.jmui_msg_content2, true);
            helper.setText(R.id.jmui_msg_content2,item.getContent());
            // The placeholder resource is shown while head loads or when it cannot be loaded.
            GlideUtils.loadStudentHead(view,head, R.mipmap.portrait_teacher_man);
        }
    }
}
