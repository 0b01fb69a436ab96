/*
 * Shows a list of member names as plain text rows in the fixed item_search_member layout.
 */
package com.raltevex.school.student.common.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.R;

import java.util.List;

public class SearchMemberAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public SearchMemberAdapter(@Nullable List<String> data) {
        // The layout is fixed here, so it must contain tv_name for bindName to work.
        super(R.layout.item_search_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindName(helper, item);
    }

    protected void bindName(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
