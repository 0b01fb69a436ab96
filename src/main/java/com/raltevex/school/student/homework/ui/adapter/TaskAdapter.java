/*
 * Renders homework tasks as rows of hw_item_task. bindTask takes the homework attached to each
 * task and reformats its publish and end times to month-day and 24-hour time. It then fills in the
 * online or offline type, the subject's first character, the homework name, a coloured submission
 * badge and a remark marker. convert delegates to the overridable bindTask, and the row container
 * is registered so whole-row clicks reach the item child click listener.
 */
package com.raltevex.school.student.homework.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.data.entity.HomeworkEntity;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.homework.R;

import java.text.ParseException;
import java.util.List;

/**
 * 类功能：作业互动—任务列表
 */
public class TaskAdapter extends BaseQuickAdapter<TaskEntity, BaseViewHolder> {

    public TaskAdapter(@Nullable List<TaskEntity> data) {
        super(R.layout.hw_item_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskEntity item) {
        bindTask(helper, item);
    }

    /**
     * 绑定任务数据
     */
    protected void bindTask(BaseViewHolder holder, TaskEntity entity) {
        HomeworkEntity homework = entity.getHomeworkObj();
        String publishTime = homework.getPublishTime();
        String endTime = homework.getEndTime();
        // Each time is parsed with a pattern detected from its own text, then formatted again. A
        // null or empty time keeps its raw value. Both conversions share one try, so a
        // ParseException on the publish time also leaves the end time in its raw form.
        try {
            if (!TextUtils.isEmpty(publishTime))
                publishTime = DateUtils.formatDate(
                        DateUtils.parseDate(publishTime, DateUtils.detectDatePattern(publishTime)),
                        "MM-dd HH:mm");
            if (!TextUtils.isEmpty(endTime))
                endTime = DateUtils.formatDate(
                        DateUtils.parseDate(endTime, DateUtils.detectDatePattern(endTime)),
                        "MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The two times are joined with a separator. A null time appears as the text null, and an
        // empty one leaves its side blank.
        holder.setText(R.id.tv_time, publishTime + " 至 " + endTime);
        // Only type 1 is labelled online. Any other value, including 0, is labelled offline.
        holder.setText(R.id.tv_type, 1 == homework.getType() ? "线上" : "线下");
        // Only the first character of the subject name is shown. An empty name makes substring
        // throw.
        holder.setText(R.id.tv_subject_name, homework.getSubjectName().substring(0, 1));
        holder.setText(R.id.tv_homework_name, homework.getHomeworkName());
        // Status 1 means on time, 2 not submitted and 3 overdue, and each has its own text, colour
        // and background. Any other status sets nothing on the badge.
        switch (entity.getStatus()) {
            case 1:
                holder.setText(R.id.tv_type_status, "按时");
                holder.setTextColor(R.id.tv_type_status, -15608137);
                holder.setBackgroundRes(R.id.tv_type_status, R.drawable.shape_green_corners_12_fill);
                break;
            case 3:
                holder.setText(R.id.tv_type_status, "逾期");
                holder.setTextColor(R.id.tv_type_status, -409812);
                holder.setBackgroundRes(R.id.tv_type_status, R.drawable.shape_yellow_corners_12_fill);
                break;
            case 2:
                holder.setText(R.id.tv_type_status, "未提交");
                holder.setTextColor(R.id.tv_type_status, -6710887);
                holder.setBackgroundRes(R.id.tv_type_status, R.drawable.shape_grey_corners_12_fill);
                break;
            default:
                break;
        }
        // The remark marker is removed from the layout when getRemarkStatus() is 1 and is visible
        // for every other value.
        holder.setGone(R.id.tv_remark, 1 == entity.getRemarkStatus());
        // The whole row opens the task (TaskListFragment.onItemChildClick).
        holder.addOnClickListener(R.id.ll_task_item);
    }
}
