/*
 * Lists teachers to consult as rows of item_consult_teacher. bindTeacher turns each teacher's
 * image path into a resource URL with CommonUtils2.toResUrl, loads it into the avatar through
 * GlideUtils and writes the teacher's name.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.data.entity.TeacherEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;

import java.util.List;

public class ConsultTeacherAdapter extends BaseQuickAdapter<TeacherEntity, BaseViewHolder> {
    public ConsultTeacherAdapter(@Nullable List<TeacherEntity> data) {
        super(R.layout.item_consult_teacher, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherEntity item) {
        bindTeacher(helper, item);
    }

    /**
     * 咨询老师列表
     */
    protected void bindTeacher(BaseViewHolder holder, TeacherEntity item) {
        ImageView imageView = holder.getView(R.id.iv_avatar);
        // The stored image path is not loaded directly; it first goes through toResUrl to build
        // the address that is loaded.
        GlideUtils.loadImage(imageView, CommonUtils2.toResUrl(item.getImgUrl()));
        holder.setText(R.id.tv_name, item.getName());
    }
}
