/*
 * Shows an answer sheet as a mixed list. Items of type 1 are section titles and items of type 5
 * are numbered question chips, each type bound to its own layout registered in the constructor.
 * bindTopic colors each chip by comparing getScore with score.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.TopicEntity;

import java.util.List;

public class TopicAdapter extends BaseMultiItemQuickAdapter<TopicEntity, BaseViewHolder> {
    public TopicAdapter(@Nullable List<TopicEntity> data) {
        super(data);
        addItemType(1, R.layout.item_topic_list_title);
        addItemType(5, R.layout.item_topic_list_bean);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicEntity item) {
        bindTopic(helper, item);
    }

    /**
     * 题号按得分着色，标题项只显示标题
     */
    protected void bindTopic(BaseViewHolder holder, TopicEntity item) {
        if (item.getItemType() == 5) {
            holder.setText(R.id.tv_topic_bean, item.num);
            // A getScore of 0 is red, a getScore different from score is yellow, and an equal one
            // is green. For example, with score 5, a getScore of 3 is yellow and 5 is green; 0 is
            // red even when score is also 0, because that test runs first.
            if (item.getScore == 0) {
                holder.setBackgroundRes(R.id.tv_topic_bean, R.drawable.circle_red);
                holder.setTextColor(R.id.tv_topic_bean, mContext.getResources().getColor(R.color.Dred));
            } else if (item.score != item.getScore) {
                holder.setBackgroundRes(R.id.tv_topic_bean, R.drawable.circle_yellow);
                holder.setTextColor(R.id.tv_topic_bean, mContext.getResources().getColor(R.color.brand_yellow));
            } else {
                holder.setBackgroundRes(R.id.tv_topic_bean, R.drawable.circle_green);
                holder.setTextColor(R.id.tv_topic_bean, mContext.getResources().getColor(R.color.brand_green));
            }
            // Only question chips report taps through the child click listener; titles do not.
            holder.addOnClickListener(R.id.tv_topic_bean);
        } else {
            holder.setText(R.id.tv_topic_title, item.title);
        }

    }
}
