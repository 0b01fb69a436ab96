/*
 * Binds each OfficeTypeData in a BaseQuickAdapter list to a single text label, the type name, in
 * the supplied item layout.
 */
package com.raltevex.school.student.common.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.data.OfficeTypeData;

import java.util.List;

public class OfficeTypeTextAdapter extends BaseQuickAdapter<OfficeTypeData, BaseViewHolder> {

    public OfficeTypeTextAdapter(int layoutResId, @Nullable List<OfficeTypeData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficeTypeData item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, OfficeTypeData item) {
        // The layout passed to the constructor must contain tv_take_item for the name to be shown.
        helper.setText(R.id.tv_take_item, item.getTypeName());
    }
}
