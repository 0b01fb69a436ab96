/*
 * Binds each row of the teacher evaluation list. It loads the teacher's head image by teacher id
 * with a default placeholder, switches between the not-evaluated card and the evaluated icon and
 * label based on the item's state, and sets the teacher name.
 */
package com.raltevex.school.student.user.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationListEntity;

import java.util.List;

public class EvaluateListAdapter extends BaseQuickAdapter<StudentTeachingEvaluationListEntity, BaseViewHolder> {

    public EvaluateListAdapter(@Nullable List<StudentTeachingEvaluationListEntity> data) {
        super(R.layout.user_item_student_evaluate_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudentTeachingEvaluationListEntity item) {
        bindEvaluateList(helper, item);
    }

    protected void bindEvaluateList(BaseViewHolder helper, final StudentTeachingEvaluationListEntity item) {
        GlideUtils.loadTeacherHead(helper.getView(R.id.iv_head),item.getTeacherId(),R.mipmap.ic_default);
        // In BaseViewHolder.setGone, true means shown and false means GONE. State 1 shows only the
        // not-evaluated card, state 2 shows only the evaluated icon and text, and any other state
        // leaves visibility unchanged. getState() must not be null, because a switch on a null
        // String throws NullPointerException.
        switch (item.getState()) {
            case "1"://未评
                helper.setGone(R.id.cv_not_evaluate,true);
                helper.setGone(R.id.iv_evaluate_type,false);
                helper.setGone(R.id.tv_evaluate_type,false);
                break;
            case "2"://已评
                helper.setGone(R.id.iv_evaluate_type,true);
                helper.setGone(R.id.tv_evaluate_type,true);
                helper.setGone(R.id.cv_not_evaluate,false);
                break;

        }
        helper.setText(R.id.tv_teacher_name,item.getTeacherName());
        helper.setText(R.id.tv_teacher_subject,"");
    }
}
