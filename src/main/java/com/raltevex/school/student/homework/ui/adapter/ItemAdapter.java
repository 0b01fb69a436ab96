/*
 * Binds each ItemEntity to a row of a layout chosen by the caller, showing its name in tv_name.
 * convert hands every item to bindItem, which a subclass can override to change the binding.
 */
package com.raltevex.school.student.homework.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.data.entity.ItemEntity;
import com.raltevex.school.student.homework.R;

import java.util.List;

/**
 * 类功能：Item
 */
public class ItemAdapter extends BaseQuickAdapter<ItemEntity, BaseViewHolder> {

    public ItemAdapter(@LayoutRes int layoutResId, @Nullable List<ItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemEntity item) {
        bindItem(helper, item);
    }

    /**
     * 绑定Item
     */
    protected void bindItem(BaseViewHolder holder, ItemEntity entity) {
        holder.setText(R.id.tv_name, entity.getName());
        // Selection follows isSelect on every bind, so a reused row never keeps the highlight of
        // the item it showed before.
        holder.getView(R.id.tv_name).setSelected(entity.isSelect());
    }
}
