/*
 * Binds teaching-evaluation survey rows: the creation date, the survey title and a cut-off date.
 * An ended or ongoing look is chosen by comparing the current time with the survey's end time.
 * Ended surveys get a grey stroke, a hidden examine button and the ended icon. Open surveys get a
 * green stroke, a visible examine button and the ongoing icon.
 */
package com.raltevex.school.student.user.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeachingEvaluationAdapter extends BaseQuickAdapter<StudentTeachingEvaluationEntity, BaseViewHolder> {

    public TeachingEvaluationAdapter(@Nullable List<StudentTeachingEvaluationEntity> data) {
        super(R.layout.user_student_teaching_evaluation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudentTeachingEvaluationEntity item) {
        bindTeachingEvaluation(helper, item);
    }

    protected void bindTeachingEvaluation(BaseViewHolder helper, final StudentTeachingEvaluationEntity item) {
        if(null == item) return;
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            // Drops the last eight characters, so a 19-character yyyy-MM-dd HH:mm:ss value keeps
            // its first 11: the date and a trailing space. An empty or null time leaves the row's
            // previous text in place.
            helper.setText(R.id.tv_date, item.getCreateTime().substring(0, item.getCreateTime().length() - 8));
        }
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String endTime = item.getEndTime();
        // This is a lexicographic compare, which matches time order only when endTime uses the
        // same zero-padded pattern as date. endTime must not be null.
        if (date.compareTo(endTime) > 0) {//已结束
            ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.user_shape_white_gray_stroke));
            helper.setVisible(R.id.tv_examine, false);
            helper.setImageResource(R.id.iv_type,R.mipmap.evaluation_end_icon);
        } else {
            ll_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_stroke));
            helper.setVisible(R.id.tv_examine, true);
            helper.setImageResource(R.id.iv_type,R.mipmap.evaluation_ongoing_icon);
        }
        helper.setText(R.id.tv_evaluate_title, item.getSurveyTitle());
        helper.setText(R.id.tv_end_date, mContext.getString(R.string.cut_off, item.getEndTime().substring(0, item.getEndTime().length() - 8)));
    }
}
