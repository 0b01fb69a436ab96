/*
 * Shows children as selectable text chips in item_tv, with at most one highlighted.
 * selectedPosition, set through setSelectedPosition, decides both the row styling in bindChild and
 * what getSelectedEntity returns.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.ChildrenEntity;

import java.util.List;

public class ChildSelectAdapter extends BaseQuickAdapter<ChildrenEntity, BaseViewHolder> {
    /**
     * -1 means no child is selected.
     */
    private int selectedPosition = -1;
    public ChildSelectAdapter(@Nullable List<ChildrenEntity> data) {
        super(R.layout.item_tv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildrenEntity item) {
        bindChild(helper, item);
    }

    /**
     * 选择孩子
     */
    protected void bindChild(BaseViewHolder holder, ChildrenEntity item) {
        holder.setText(R.id.tv, item.getName());
        // The row at selectedPosition gets white text and the filled drawable, and every other row
        // gets black text and the stroked drawable.
        holder.setTextColor(R.id.tv, ContextCompat.getColor(holder.getLayoutPosition() == selectedPosition?
                mContext:mContext, holder.getLayoutPosition() == selectedPosition?R.color.white:R.color.text_black));
        holder.setBackgroundRes(R.id.tv, holder.getLayoutPosition() == selectedPosition?R.drawable.user_shape_blue_corners_fill:R.drawable.user_shape_white_gray_stroke);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row, so the old highlight is cleared as well as the new one drawn.
        notifyDataSetChanged();
    }

    public ChildrenEntity getSelectedEntity(){
        // Returns null while nothing is selected.
        if (selectedPosition > -1){
            return getItem(selectedPosition);
        }else {
            return null;
        }
    }
}
