/*
 * Binds topic-type analysis rows from public fields: the type name, its topic numbers, the scoring
 * rate, and the grade and class averages. The class average is styled by comparing it with the
 * grade average.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import cn.jmessage.support.qiniu.android.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.TopicAnalysisObj;
import com.raltevex.school.student.utils.TextSpanUtils;

import java.util.List;

public class TopicAnalysisAdapter extends BaseQuickAdapter<TopicAnalysisObj, BaseViewHolder> {
    public TopicAnalysisAdapter(@Nullable List<TopicAnalysisObj> data) {
        super(R.layout.item_knowlege_other, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicAnalysisObj item) {
        bindTopicAnalysis(holder, item);
    }

    protected void bindTopicAnalysis(BaseViewHolder holder, TopicAnalysisObj item) {
        holder.setText(R.id.tv_small_name, item.topicTypeName);
        // topicArr is copied into a String array for join, so the list must be non-null; ["1","4"]
        // yields the prefix followed by "1、4".
        holder.setText(R.id.tv_small_number,"题号: "+ StringUtils.join(item.topicArr.toArray(new String[item.topicArr.size()]),"、"));

        // A null rate shows "0.0" without a percent sign; otherwise the rate gets "%" appended.
        holder.setText(R.id.tv_current_score, TextSpanUtils.styleSmallDecimal(mContext, item.topicRate == null ?"0.0":item.topicRate+"%"));
        holder.setText(R.id.tv_grade_avg_score, TextSpanUtils.styleSmallDecimal(mContext, item.gradeAvgMarks+""));

        // The averages are boxed numbers: > unboxes both, so neither may be null, while equals
        // compares the boxed values for the equal branch.
        if (item.classAvgMarks > item.gradeAvgMarks) {
            holder.setText(R.id.tv_average_score, TextSpanUtils.styleDecimal(
                    mContext,
                    item.classAvgMarks+"",
                    R.style.class_avg_more_up,
                    R.style.class_avg_more_down)
            );
        } else if (item.classAvgMarks.equals(item.gradeAvgMarks)){
            holder.setText(R.id.tv_average_score, TextSpanUtils.styleDecimal(
                    mContext,
                    item.classAvgMarks+"",
                    R.style.class_avg_equal_up,
                    R.style.class_avg_equal_down)
            );
        } else {
            holder.setText(R.id.tv_average_score, TextSpanUtils.styleDecimal(
                    mContext,
                    item.classAvgMarks+"",
                    R.style.class_avg_less_up,
                    R.style.class_avg_less_down)
            );
        }
    }
}
