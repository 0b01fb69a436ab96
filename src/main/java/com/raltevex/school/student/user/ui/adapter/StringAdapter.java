/*
 * Generic list of plain strings whose row layout is chosen by the caller. Every layout passed in
 * must contain a text view with id tv, which receives the string for each row.
 */
package com.raltevex.school.student.user.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.user.R;

import java.util.List;

public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        bindText(helper, item);
    }

    protected void bindText(BaseViewHolder helper, final String item) {
        helper.setText(R.id.tv,item);
    }
}
