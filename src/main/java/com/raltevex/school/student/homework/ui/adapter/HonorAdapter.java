/*
 * Lists honour entries by type name, showing a "new" badge on some rows.
 */
package com.raltevex.school.student.homework.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.HonorItemEntity;

import java.util.List;

public class HonorAdapter extends BaseQuickAdapter<HonorItemEntity, BaseViewHolder> {

    public HonorAdapter(@Nullable List<HonorItemEntity> data) {
        super(R.layout.hw_item_honor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HonorItemEntity item) {
        bindHonor(helper, item);
    }

    protected void bindHonor(BaseViewHolder helper, HonorItemEntity item) {
        helper.setText(R.id.tv_start_name, item.typeName);
        // The badge shows only when status equals 1; any other status hides it.
        helper.setVisible(R.id.tv_start_status_new, item.status == 1);
    }
}
