/*
 * Single-choice list of range names. selectedPosition holds the chosen row, with -1 meaning none.
 * On each bind, the selected row is painted with white text on a blue fill and every other row
 * with black text on a grey-stroked white background.
 */
package com.raltevex.school.student.user.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.data.entity.RangeEntity;

import java.util.List;

public class RangeAdapter extends BaseQuickAdapter<RangeEntity, BaseViewHolder> {
    private int selectedPosition=-1;

    public RangeAdapter(@Nullable List<RangeEntity> data) {
        super(R.layout.item_tv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RangeEntity item) {
        bindRange(helper, item);
    }

    protected void bindRange(BaseViewHolder helper, final RangeEntity item) {
        helper.setText(R.id.tv,item.getName());
        helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext,
                (helper.getLayoutPosition() == selectedPosition) ? R.color.white : R.color.text_black));
        helper.setBackgroundRes(R.id.tv,helper.getLayoutPosition() == selectedPosition ? R.drawable.user_shape_blue_corners_fill : R.drawable.user_shape_white_gray_stroke);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full notifyDataSetChanged repaints both the old and the new selected rows without
        // having to remember the previous index.
        notifyDataSetChanged();
    }

    public RangeEntity getSelectedEntity() {
        // Returns null while nothing is selected. Otherwise it returns the item at the stored
        // position; for example, after setSelectedPosition(2) it returns the third entry.
        return selectedPosition > -1 ? getItem(selectedPosition) : null;
    }
}
