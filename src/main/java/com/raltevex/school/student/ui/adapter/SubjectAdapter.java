/*
 * Binds a plain list of subject names, each string becoming the text of one performance item row;
 * the adapter holds no state of its own and registers no child clicks.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;

import java.util.List;

public class SubjectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SubjectAdapter(@Nullable List<String> data) {
        super(R.layout.item_performance_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        bindSubject(holder, item);
    }

    protected void bindSubject(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_subject_name, item);
    }
}
