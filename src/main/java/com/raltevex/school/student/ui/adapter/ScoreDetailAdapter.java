/*
 * Binds one row per subject of a score report, showing either the score over the total or a
 * missed-exam marker.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.ScoreDetailsEntity;

import java.util.List;

public class ScoreDetailAdapter extends BaseQuickAdapter<ScoreDetailsEntity.ListScoreEntity,BaseViewHolder> {
    public ScoreDetailAdapter(@Nullable List<ScoreDetailsEntity.ListScoreEntity> data) {
        super(R.layout.item_score_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScoreDetailsEntity.ListScoreEntity item) {
        bindScoreDetail(holder,item);
    }

    protected void bindScoreDetail(BaseViewHolder holder, ScoreDetailsEntity.ListScoreEntity item) {
        holder.setText(R.id.subject,item.getSubject());
        // setGone(id, true) shows a view and false removes it, so exactly one of the score and the
        // missed marker is visible; a score of 120 out of 150 shows "120" and "/150".
        if (!item.isMissing()){
            holder.setText(R.id.total_score,item.getScore());
            holder.setGone(R.id.total_score,true);
            holder.setGone(R.id.lost_test,false);
            holder.setText(R.id.full_marks,"/" + item.getTotal());
        }else {
            holder.setGone(R.id.total_score,false);
            holder.setGone(R.id.lost_test,true);
            // The total is cleared because rows are recycled and may still hold another subject's
            // "/total" text.
            holder.setText(R.id.full_marks,"");
        }
    }

}
