/*
 * Numbered topic navigator: each topic is shown as its 1-based number. The current topic is
 * highlighted, and the rest are styled by whether they have a local answer. The current position
 * is held here, and the answer state is read from each TopicsEntity, so a change to either needs a
 * refresh by the caller to show.
 */
package com.raltevex.school.student.homework.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.data.entity.TopicsEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.homework.R;

import java.util.List;

public class TopicSelectAdapter extends BaseQuickAdapter<TopicsEntity, BaseViewHolder> {

    /**
     * Defaults to 0, so the first topic is highlighted until the caller sets another.
     */
    private int currentPosition;

    public TopicSelectAdapter(@Nullable List<TopicsEntity> data) {
        super(R.layout.hw_item_select_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicsEntity item) {
        bindTopic(helper, item);
    }

    /**
     * Only stores the value; the caller must call a notify method to redraw the rows.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    protected void bindTopic(BaseViewHolder helper, TopicsEntity item) {
        // The current row always wins, even when it already has an answer.
        if (currentPosition == helper.getLayoutPosition()) {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.hw_shape_topic_current_bg);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
        } else {
            // An empty answer collection gives a gray circle, and any answer gives the default
            // circle with primary-coloured text.
            if (CommonUtils2.isCollectionEmpty(item.getLocalAnswers())) {
                helper.setBackgroundRes(R.id.tv_name, R.drawable.hw_shape_gray_oval_white_solid);
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.gray));
            } else {
                helper.setBackgroundRes(R.id.tv_name, R.drawable.hw_shape_default_oval_white_solid);
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.primaryColor));
            }
        }
        helper.setText(R.id.tv_name, String.valueOf(helper.getLayoutPosition() + 1));
    }
}
