/*
 * Binds school notices with the title, time and content taken from the nested notify object, plus
 * an unread dot driven by the entry's read state.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.SchoolNoticeEntity;

import java.util.List;

public class SchoolNoticeAdapter extends BaseQuickAdapter<SchoolNoticeEntity,BaseViewHolder> {
    public SchoolNoticeAdapter(@Nullable List<SchoolNoticeEntity> data) {
        super(R.layout.item_school_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SchoolNoticeEntity item) {
        bindSchoolNotice(holder, item);
    }

    protected void bindSchoolNotice(BaseViewHolder holder, SchoolNoticeEntity item) {
        holder.setText(R.id.tv_time, item.getSchoolNotify().getCreateTime());
        holder.setText(R.id.tv_title, item.getSchoolNotify().getTitle());
        holder.setText(R.id.tv_content, item.getSchoolNotify().getContent());
        // With this library's setGone, true shows the view and false removes it from layout: state
        // "1" shows the dot, "2" hides it, and any other value leaves the dot as a recycled row
        // had it.
        switch (item.getReadState()){
            case "1":
                holder.setGone(R.id.view_dot,true);
                break;
            case "2":
                holder.setGone(R.id.view_dot,false);
                break;
            default:break;
        }

    }
}
