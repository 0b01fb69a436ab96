/*
 * Lists the user's bound children, each with an avatar, a name and four click targets (select
 * icon, remove-binding text, examine-record area, record text), which the host handles through
 * item-child clicks. The child that UserManager reports as current is highlighted with a green
 * stroke and forced to checked. Other rows show their own check flag on a white rounded card.
 */
package com.raltevex.school.student.user.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.user.R;

import java.util.List;

public class MyChildAdapter extends BaseQuickAdapter<StudentEntity, BaseViewHolder> {

    public MyChildAdapter(@Nullable List<StudentEntity> data) {
        super(R.layout.user_item_my_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudentEntity item) {
        bindMyChild(helper, item);
    }

    protected void bindMyChild(BaseViewHolder helper, final StudentEntity item) {
        // Fetched again on every bind, so a change of current child appears once the list rebinds.
        // The result and its id must not be null.
        StudentEntity studentEntity = UserManager.getInstance().getChildEntity(mContext);
        LinearLayout ll_bg;
        ll_bg = helper.getView(R.id.ll_bg);
        GlideUtils.loadStudentHead(helper.getView(R.id.iv_avatar), item.getId(), R.mipmap.user_center_portrait);
        helper.setText(R.id.tv_student_name, item.getName())
                .addOnClickListener(R.id.iv_select)
                .addOnClickListener(R.id.tv_remove_bind)
                .addOnClickListener(R.id.rl_examine_record)
                .addOnClickListener(R.id.tv_record);
        if (studentEntity.getId().equals(item.getId())) {
            helper.getView(R.id.iv_select).setSelected(true);
            ll_bg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_stroke));
            // This sets the flag on the data item itself, so it stays set on the entity after the
            // row scrolls away.
            item.setCheck(true);
        } else {
            helper.getView(R.id.iv_select).setSelected(item.isCheck());
            ll_bg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_corners_fill));
        }
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }
}
