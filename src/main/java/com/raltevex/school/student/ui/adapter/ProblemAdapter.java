/*
 * Lists weak knowledge points as tags, each showing the point name with one of three text color
 * and background pairs picked at random.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.ProblemEntity;

import java.util.List;
import java.util.Random;

public class ProblemAdapter extends BaseQuickAdapter<ProblemEntity, BaseViewHolder> {
    public ProblemAdapter(@Nullable List<ProblemEntity> data) {
        super(R.layout.item_knowlege_poor, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProblemEntity item) {
        bindProblem(holder, item);
    }

    protected void bindProblem(BaseViewHolder holder, ProblemEntity item) {
        holder.setText(R.id.tv_phone,item.getKnowledge().getName());
        // pick one of three color styles at random
        Random random = new Random();
        int i= random.nextInt(3);
        // nextInt(3) returns 0, 1 or 2, so exactly one case runs and every bind sets both the text
        // color and the background.
        switch (i){
            case 0:
                holder.setTextColor(R.id.tv_phone, 0xFF11D6B7);
                holder.setBackgroundRes(R.id.tv_phone, R.drawable.shape_green_item_corner);
                break;
            case 1:
                holder.setTextColor(R.id.tv_phone, 0xFFF9BF2C);
                holder.setBackgroundRes(R.id.tv_phone, R.drawable.shape_yellow_item_corner);
                break;
            case 2:
                holder.setTextColor(R.id.tv_phone, 0xFF4CBFFF);
                holder.setBackgroundRes(R.id.tv_phone, R.drawable.shape_blue_item_corner);
                break;
        }
    }
}
