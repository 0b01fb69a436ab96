/*
 * Binds a list of exam result records to rows of item_achievement. convert hands each row to
 * bindAchievement, which fills in the time, name, course and exam type fields and styles the row
 * by its position.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.AchievementEntity;

import java.util.List;

public class AchievementAdapter extends BaseQuickAdapter<AchievementEntity, BaseViewHolder> {
    public AchievementAdapter(@Nullable List<AchievementEntity> data) {
        super(R.layout.item_achievement, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AchievementEntity item) {
        bindAchievement(helper, item);
    }

    /**
     * 成绩单
     */
    protected void bindAchievement(BaseViewHolder holder, AchievementEntity bean) {
        // Only the last row gets the drawable with rounded lower corners, so the list ends as a
        // rounded card. Every other row is set to plain white, which also resets a recycled view
        // that last showed the final row.
        if (getData().size() == holder.getLayoutPosition() + 1) {
            holder.setBackgroundRes(R.id.root, R.drawable.shape_white_corners_fill_down);
        } else {
            holder.setBackgroundColor(R.id.root, mContext.getResources().getColor(R.color.white));
        }
        holder.setText(R.id.tv_create_time, bean.getExamTime());
        holder.setText(R.id.tv_subject, bean.getName());
        holder.setText(R.id.tv_document_number, "课程: " + bean.getCoursesName());
        holder.setText(R.id.tv_type, bean.getExamTypeName());
        holder.setGone(R.id.tv_isque, false);
    }
}
