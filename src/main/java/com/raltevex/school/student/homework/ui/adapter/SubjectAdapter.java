/*
 * Shows wrong-book subjects as rows of the fixed hw_item_wrong_subject layout, each with the
 * subject name and a marker for new entries. convert passes every item to the overridable
 * bindSubject, which also registers the row container for child clicks.
 */
package com.raltevex.school.student.homework.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.SubjectEntity;

import java.util.List;

/**
 * 类功能：错题本—科目
 */
public class SubjectAdapter extends BaseQuickAdapter<SubjectEntity, BaseViewHolder> {

    public SubjectAdapter(@Nullable List<SubjectEntity> data) {
        super(R.layout.hw_item_wrong_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectEntity item) {
        bindSubject(helper, item);
    }

    /**
     * 绑定科目数据
     */
    protected void bindSubject(BaseViewHolder holder, SubjectEntity entity) {
        holder.setText(R.id.tv_name, entity.getSubjectName());
        // The marker is visible only when getNewCount() is above zero, so 0 or a negative count
        // hides it. Setting it on every bind stops a reused row from keeping a stale marker.
        holder.setVisible(R.id.tv_new, entity.getNewCount() > 0);
        // The whole row opens the subject's wrong topics (WrongBookSubjectFragment.onItemChildClick).
        holder.addOnClickListener(R.id.ll_wrong_subject_item);
    }
}
