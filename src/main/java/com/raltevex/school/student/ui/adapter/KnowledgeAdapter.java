/*
 * Binds knowledge-point rows: the point name, its topic numbers joined into one label, the scoring
 * percentage, the grade average and the class average. The class average is styled by comparing it
 * with the grade average, with one style pair each for above, equal and below.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import cn.jmessage.support.qiniu.android.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.KnowledgeEntity;
import com.raltevex.school.student.utils.TextSpanUtils;

import java.util.List;

public class KnowledgeAdapter extends BaseQuickAdapter<KnowledgeEntity, BaseViewHolder> {
    public KnowledgeAdapter(@Nullable List<KnowledgeEntity> data) {
        super(R.layout.item_knowlege_other, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, KnowledgeEntity item) {
        bindKnowledge(holder, item);
    }

    protected void bindKnowledge(BaseViewHolder holder, KnowledgeEntity item) {
        holder.setText(R.id.tv_small_name, item.getKnowledge().getName());
        // Topic numbers are joined with "、" after a fixed prefix, so ["3","7"] becomes the prefix
        // followed by "3、7".
        holder.setText(R.id.tv_small_number,"题号: "+ StringUtils.join(item.getTopicArr(),"、"));

        holder.setText(R.id.tv_current_score, TextSpanUtils.styleSmallDecimal(mContext, item.getGetPersent()+"%"));
        holder.setText(R.id.tv_grade_avg_score, TextSpanUtils.styleSmallDecimal(mContext, item.getGradeAvgScore()+""));
        // Each branch passes the same class-average text to styleDecimal and differs only in the
        // two styles given; a class average of 82 against a grade average of 80 uses the "more"
        // pair, while 80 against 80 uses the "equal" pair.
        if (item.getClassAvgScore() > item.getGradeAvgScore()) {
            holder.setText(R.id.tv_average_score, TextSpanUtils.styleDecimal(
                    mContext,
                    item.getClassAvgScore()+"",
                    R.style.class_avg_more_up,
                    R.style.class_avg_more_down)
            );
        } else if (item.getClassAvgScore() == item.getGradeAvgScore()){
            holder.setText(R.id.tv_average_score, TextSpanUtils.styleDecimal(
                    mContext,
                    item.getClassAvgScore()+"",
                    R.style.class_avg_equal_up,
                    R.style.class_avg_equal_down)
            );
        } else {
            holder.setText(R.id.tv_average_score, TextSpanUtils.styleDecimal(
                    mContext,
                    item.getClassAvgScore()+"",
                    R.style.class_avg_less_up,
                    R.style.class_avg_less_down)
            );
        }
    }
}
