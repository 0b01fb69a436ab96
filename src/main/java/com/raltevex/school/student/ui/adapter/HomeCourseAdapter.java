/*
 * Shows the home page timetable as cards. bindHomeCourse writes the period label, course name and
 * grade and class text, then picks the card background from the row position.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.TimeTableEntity;

import java.util.List;

public class HomeCourseAdapter extends BaseQuickAdapter<TimeTableEntity, BaseViewHolder> {
    public HomeCourseAdapter(@Nullable List<TimeTableEntity> data) {
        super(R.layout.item_home_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeTableEntity item) {
        bindHomeCourse(helper, item);
    }

    /**
     * 首页课程表
     */
    protected void bindHomeCourse(BaseViewHolder holder, TimeTableEntity item) {
        // Wraps the number name in the period label, so a number name of 3 becomes 第3节.
        holder.setText(R.id.tv_home_course_num, "第" + item.getNumberName() + "节");
        holder.setText(R.id.tv_home_course_title, item.getCourseName());
        holder.setText(R.id.tv_home_course_address, item.getGradeNameClassName());

        FrameLayout fl = holder.getView(R.id.fl_home_course_card);
        // Positions 0, 1, 2 and 3 give remainders 1, 2, 3 and 0, so the backgrounds repeat as 01,
        // 02, 02, 01 every four rows. Case 3 and default reuse the images of the other cases.
        switch ((holder.getLayoutPosition() + 1) % 4) {
            case 1:
                fl.setBackgroundResource(R.mipmap.schedule_bg_01);
                break;
            case 2:
                fl.setBackgroundResource(R.mipmap.schedule_bg_02);
                break;
            case 3:
                fl.setBackgroundResource(R.mipmap.schedule_bg_02);
                break;
            default:
                fl.setBackgroundResource(R.mipmap.schedule_bg_01);
                break;
        }
    }
}
