/*
 * Shows a list of phone number strings, one per item_history_phone row, by writing each string
 * unchanged into tv_phone.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;

import java.util.List;

public class PhoneHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PhoneHistoryAdapter(@Nullable List<String> data) {
        super(R.layout.item_history_phone, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhone(helper, item);
    }

    /**
     * No formatting or null handling happens here; the string goes straight to setText.
     */
    protected void bindPhone(BaseViewHolder holder, String phone) {
        holder.setText(R.id.tv_phone, phone);
    }
}
