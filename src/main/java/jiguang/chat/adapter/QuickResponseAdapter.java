/*
 * Binds each QuickResponseEntity to one jg_item_quick_response row that shows only its content
 * text.
 */
package jiguang.chat.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jiguang.chat.R;
import jiguang.chat.entity.QuickResponseEntity;

/**
 * The parent's quick replies, one text a row.
 */
public class QuickResponseAdapter extends BaseQuickAdapter<QuickResponseEntity, BaseViewHolder> {

    public QuickResponseAdapter(@Nullable List<QuickResponseEntity> data) {
        super(R.layout.jg_item_quick_response, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickResponseEntity item) {
        helper.setText(R.id.tv_content, item.getContent());
    }
}
