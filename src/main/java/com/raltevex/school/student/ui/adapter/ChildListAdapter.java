/*
 * Lists children by name only: convert hands each StudentEntity to bindStudent, which writes its
 * name into tv_name of item_child_list, with no click handling or position-based styling.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.data.entity.StudentEntity;

import java.util.List;

public class ChildListAdapter extends BaseQuickAdapter<StudentEntity, BaseViewHolder> {
    public ChildListAdapter(@Nullable List<StudentEntity> data) {
        super(R.layout.item_child_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentEntity item) {
        bindStudent(helper, item);
    }

    /**
     * 孩子列表
     */
    protected void bindStudent(BaseViewHolder holder, StudentEntity item) {
        holder.setText(R.id.tv_name, item.getName());
    }
}
