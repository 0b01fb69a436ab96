/*
 * Binds per-question score rows: a two-digit question number from the row position, the question
 * type, the full marks, the scoring rate, and the grade and class averages. The class average is
 * styled by how it compares with the grade average.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.SmallQuestionEntity;
import com.raltevex.school.student.utils.TextSpanUtils;

import java.util.List;

public class SmallQuestionAdapter extends BaseQuickAdapter<SmallQuestionEntity, BaseViewHolder> {
    public SmallQuestionAdapter(@Nullable List<SmallQuestionEntity> data) {
        super(R.layout.item_knowlege_small, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SmallQuestionEntity item) {
        bindSmallQuestion(holder, item);
    }

    protected void bindSmallQuestion(BaseViewHolder holder, SmallQuestionEntity item) {
        int n=holder.getLayoutPosition()+1;
        // Numbers are 1-based and padded to two digits: position 0 shows "01", and position 9
        // shows "10".
        if (n<10){
            holder.setText(R.id.tv_small_number,"0"+n);
        }else {
            holder.setText(R.id.tv_small_number,""+n);
        }
        holder.setText(R.id.tv_small_name, item.getTopicTypeName());
        // Only the integer part of full marks is kept: "5.0" splits on the escaped dot into "5"
        // and is shown with the unit after it, while a value without a dot is shown whole.
        holder.setText(R.id.tv_small_point,item.getFullMarks().split("\\.")[0]+" 分");

        holder.setText(R.id.tv_current_score, TextSpanUtils.styleSmallDecimal(mContext, item.topicRate+"%"));
        holder.setText(R.id.tv_grade_avg_score, TextSpanUtils.styleSmallDecimal(mContext, item.getGradeAvgMarks()+""));

        // Above, equal or below the grade average picks the more, equal or less style pair for the
        // class-average text, as in the other score adapters.
        if (item.getClassAvgMarks() > item.getGradeAvgMarks()) {
            holder.setText(R.id.tv_average_score, TextSpanUtils.styleDecimal(
                    mContext,
                    item.getClassAvgMarks()+"",
                    R.style.class_avg_more_up,
                    R.style.class_avg_more_down)
            );
        } else if (item.getClassAvgMarks() == item.getGradeAvgMarks()){
            holder.setText(R.id.tv_average_score, TextSpanUtils.styleDecimal(mContext
                    , item.getClassAvgMarks()+"",
                    R.style.class_avg_equal_up,
                    R.style.class_avg_equal_down)
            );
        } else {
            holder.setText(R.id.tv_average_score, TextSpanUtils.styleDecimal(
                    mContext,
                    item.getClassAvgMarks()+"",
                    R.style.class_avg_less_up,
                    R.style.class_avg_less_down)
            );
        }
    }
}
