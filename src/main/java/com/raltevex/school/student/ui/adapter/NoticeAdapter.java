/*
 * Binds notice rows by copying each entry's title, creation time and content into the school
 * notice item layout, which the school notice adapter also uses.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.NoticeEntity;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeEntity,BaseViewHolder> {
    public NoticeAdapter( @Nullable List<NoticeEntity> data) {
        super(R.layout.item_school_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticeEntity item) {
        bindNotice(holder,item);
    }

    /**
     * Text is set on every bind, which replaces whatever a recycled row showed before.
     */
    protected void bindNotice(BaseViewHolder holder, NoticeEntity item) {
        holder.setText(R.id.tv_title,item.getTitle());
        holder.setText(R.id.tv_time,item.getCreateTime());
        holder.setText(R.id.tv_content,item.getContent());
    }
}
