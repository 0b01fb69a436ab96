/*
 * Binds teacher rows: an avatar loaded from the image path converted by toResUrl, the name, and
 * the job and class name, each of the last two hidden when empty.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.data.entity.TeacherEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<TeacherEntity, BaseViewHolder> {
    public TeacherAdapter(@Nullable List<TeacherEntity> data) {
        super(R.layout.item_my_teacher, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeacherEntity item) {
        bindTeacher(holder, item);
    }

    protected void bindTeacher(BaseViewHolder holder, TeacherEntity item) {
        ImageView avatarIv = holder.getView(R.id.iv_avatar);
        GlideUtils.loadImage(avatarIv, CommonUtils2.toResUrl(item.getImgUrl()));
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_job, item.getTeacherjob());
        // TextUtils.isEmpty treats null and "" alike; setGone(id, false) removes the view from
        // layout so a missing job leaves no blank gap, and true restores it on recycled rows.
        if (TextUtils.isEmpty(item.getTeacherjob())) {
            holder.setGone(R.id.tv_job, false);
        } else {
            holder.setGone(R.id.tv_job, true);
        }
        // The class name follows the same show-or-remove rule as the job.
        holder.setText(R.id.tv_teacher_class_name, item.getTeacherClassName());
        if (TextUtils.isEmpty(item.getTeacherClassName())) {
            holder.setGone(R.id.tv_teacher_class_name, false);
        } else {
            holder.setGone(R.id.tv_teacher_class_name, true);
        }
    }
}
