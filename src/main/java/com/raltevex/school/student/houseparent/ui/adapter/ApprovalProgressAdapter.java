/*
 * Binds String items to item_approval_progress rows, passing each row from convert to
 * convertProgress, which leaves the row as inflated.
 */
package com.raltevex.school.student.houseparent.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.houseparent.R;

import java.util.List;

/**
 * 审核进度适配器
 */
public class ApprovalProgressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The layout id passed up is the row layout inflated for each item.
     */
    public ApprovalProgressAdapter(@Nullable List<String> data) {
        super(R.layout.item_approval_progress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Subclasses can override convertProgress to fill the row.
        convertProgress(helper, item);
    }

    protected void convertProgress(BaseViewHolder helper, String item) {
    }
}
