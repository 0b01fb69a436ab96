/*
 * Lists homework assignments as rows of item_homework_item. bindHomework reads the nested homework
 * object for time, subject and title, picks a subject badge image from the subject name, and sets
 * the action button, deadline text and clock icon from the item's status. Every status branch
 * registers the action button as a child click target, so the host handles taps through the
 * adapter's child click listener.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.HomeDataEntity;

import java.util.List;

public class HomeworkAdapter extends BaseQuickAdapter<HomeDataEntity, BaseViewHolder> {
    public HomeworkAdapter(@Nullable List<HomeDataEntity> data) {
        super(R.layout.item_homework_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataEntity item) {
        bindHomework(helper, item);
    }

    /**
     * 作业列表
     */
    protected void bindHomework(BaseViewHolder holder, HomeDataEntity item) {
        if (item.getHomeworkObj().getPublishTime() != null) {
            // Drops the first five characters of the publish time; when the time is null the text
            // is not set at all.
            holder.setText(R.id.tv_time, item.getHomeworkObj().getPublishTime().substring(5));
        }
        holder.setText(R.id.tv_subject, item.getHomeworkObj().getSubjectName());
        // The listed subjects map onto five badge images, and any name not listed falls to the
        // mathematics badge. The name must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (item.getHomeworkObj().getSubjectName()) {
            case "语文":
            case "美术":
            case "历史":
                holder.setBackgroundRes(R.id.tv_subject, R.mipmap.homework_chinese);
                break;
            case "数学":
            case "信息":
            case "班会":
            case "生物":
                holder.setBackgroundRes(R.id.tv_subject, R.mipmap.homework_mathematics);
                break;
            case "音乐":
            case "地理":
                holder.setBackgroundRes(R.id.tv_subject, R.mipmap.homework_music);
                break;
            case "体育":
            case "校本":
            case "物理":
                holder.setBackgroundRes(R.id.tv_subject, R.mipmap.homework_sports);
                break;
            case "外语":
            case "自习":
            case "化学":
                holder.setBackgroundRes(R.id.tv_subject, R.mipmap.homework_english);
                break;
            default:
                holder.setBackgroundRes(R.id.tv_subject, R.mipmap.homework_mathematics);
        }
        // Status 2 shows the answer button on green with the end time minus its first five
        // characters, or just the deadline label when there is no end time. Status 1 shows a view
        // button and a finished note, and any other status shows a view button and an overdue
        // note.
        if (item.getStatus() == 2) {
            holder.setText(R.id.tv_examine, "答题").addOnClickListener(R.id.tv_examine);
            holder.setBackgroundRes(R.id.tv_examine, R.drawable.shape_home_green);
            holder.setText(R.id.tv_homework_time, item.getHomeworkObj().getEndTime() != null ? "截止:" + item.getHomeworkObj().getEndTime().substring(5) : "截止:");
            holder.setBackgroundRes(R.id.iv_homework_time, R.mipmap.time_icon);
        } else if (item.getStatus() == 1) {
            holder.setText(R.id.tv_examine, "查看").addOnClickListener(R.id.tv_examine);
            holder.setBackgroundRes(R.id.tv_examine, R.drawable.shape_home_yellow);
            holder.setText(R.id.tv_homework_time, "已完成作答");
            holder.setBackgroundRes(R.id.iv_homework_time, R.mipmap.ic_time_icon_02);
        } else {
            holder.setText(R.id.tv_examine, "查看").addOnClickListener(R.id.tv_examine);
            holder.setBackgroundRes(R.id.tv_examine, R.drawable.shape_home_yellow);
            holder.setText(R.id.tv_homework_time, "已逾期");
            holder.setBackgroundRes(R.id.iv_homework_time, R.mipmap.ic_time_icon_02);
        }
        holder.setText(R.id.tv_homework_title, item.getHomeworkObj().getHomeworkName());
    }
}
