/*
 * Lists the choice options of one topic, each option as a string with a selection mark. The
 * selected options live in the topic entity's local answer collection, which this adapter reads
 * when binding and changes when toggling, so the entity is the single source of the selection.
 */
package com.raltevex.school.student.homework.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.data.entity.TopicsEntity;
import com.raltevex.school.student.homework.R;

import java.util.List;

public class AnswerChoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Shared with the caller, so changes made by toggleAnswer are visible to anyone holding this
     * entity.
     */
    private TopicsEntity topicsEntity;

    public AnswerChoiceAdapter(@Nullable List<String> data, TopicsEntity topicsEntity) {
        super(R.layout.hw_item_answer, data);
        this.topicsEntity = topicsEntity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindAnswer(helper, item);
    }


    protected void bindAnswer(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        // The mark reflects membership of this option string in the local answers, so two
        // identical option strings would always show the same state.
        ivChoose.setSelected(topicsEntity.getLocalAnswers().contains(item));
    }

    /**
     * In multi mode a tap flips that one option: with ["A"] selected, tapping "B" gives ["A","B"]
     * and tapping "A" again gives ["B"]. In single mode the selection is replaced, so tapping "C"
     * yields ["C"].
     */
    public void toggleAnswer(int position, boolean isMulti) {
        String data = getData().get(position);
        if (isMulti) {
            if (topicsEntity.getLocalAnswers().contains(data)) {
                topicsEntity.getLocalAnswers().remove(data);
            } else {
                topicsEntity.getLocalAnswers().add(data);
            }
        } else {
            topicsEntity.getLocalAnswers().clear();
            topicsEntity.getLocalAnswers().add(data);
        }
        // Redraws every row, because a single-choice tap also unmarks the row that was selected
        // before.
        notifyDataSetChanged();
    }
}
