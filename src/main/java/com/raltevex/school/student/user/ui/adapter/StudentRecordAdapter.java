/*
 * Shows each child-application entry as a single text row. The entry's app name goes into tv_msg
 * of the item_student_record layout, and nothing else on the row is bound by this adapter.
 */
package com.raltevex.school.student.user.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;
import com.raltevex.school.student.user.R;

import java.util.List;

public class StudentRecordAdapter extends BaseQuickAdapter<UseChildrenEntity.ChildrenBean, BaseViewHolder> {

    public StudentRecordAdapter(@Nullable List<UseChildrenEntity.ChildrenBean> data) {
        super(R.layout.item_student_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UseChildrenEntity.ChildrenBean item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder helper, final UseChildrenEntity.ChildrenBean item) {
        helper.setText(R.id.tv_msg,item.getAppName());
    }
}
