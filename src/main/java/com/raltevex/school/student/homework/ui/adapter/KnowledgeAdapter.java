/*
 * Ranked list of knowledge points, each with a 1-based index badge, the point's name and a value
 * text from the entity. The badge background depends only on the row position.
 */
package com.raltevex.school.student.homework.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.KnowledgeEntity;

import java.util.List;

public class KnowledgeAdapter extends BaseQuickAdapter<KnowledgeEntity, BaseViewHolder> {

    public KnowledgeAdapter(@Nullable List<KnowledgeEntity> data) {
        super(R.layout.hw_item_knowledge_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeEntity item) {
        bindKnowledge(helper, item);
    }

    protected void bindKnowledge(BaseViewHolder helper, KnowledgeEntity item) {
        // Position 0 shows "1", position 1 shows "2", and so on.
        helper.setText(R.id.tv_knowledge_index, "" + (helper.getLayoutPosition() + 1));
        // The first three positions each get their own badge, and all later rows share one:
        // position 4 shows "5" on the "other" background.
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setBackgroundRes(R.id.tv_knowledge_index, R.drawable.shape_konwledge_first);
                break;
            case 1:
                helper.setBackgroundRes(R.id.tv_knowledge_index, R.drawable.shape_konwledge_second);
                break;
            case 2:
                helper.setBackgroundRes(R.id.tv_knowledge_index, R.drawable.shape_konwledge_third);
                break;
            default:
                helper.setBackgroundRes(R.id.tv_knowledge_index, R.drawable.shape_konwledge_other);
        }
        helper.setText(R.id.tv_knowledge_topic, item.knowledgeName);
        // The value text comes ready-formatted from the entity's getDivideStr().
        helper.setText(R.id.tv_knowledge_value, item.getDivideStr());
    }
}
