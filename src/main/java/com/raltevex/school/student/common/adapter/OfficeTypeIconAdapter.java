/*
 * Binds each OfficeTypeData in a BaseQuickAdapter list to an icon and a label in the item layout
 * given to the constructor.
 */
package com.raltevex.school.student.common.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.data.OfficeTypeData;

import java.util.List;

public class OfficeTypeIconAdapter extends BaseQuickAdapter<OfficeTypeData,BaseViewHolder> {

    public OfficeTypeIconAdapter(int layoutResId, @Nullable List<OfficeTypeData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficeTypeData item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, OfficeTypeData item) {
        // The type id is passed straight to setImageResource, so it must be a drawable resource id
        // for an icon to appear.
        helper.setImageResource(R.id.iv_icon, item.getTypeId());
        helper.setText(R.id.tv_text, item.getTypeName());
    }
}
