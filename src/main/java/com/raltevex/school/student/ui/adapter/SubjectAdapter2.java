/*
 * Shows subjects as selectable text chips with at most one highlighted. selectedPosition holds the
 * chosen layout position, and each bind compares it with the row's position. A match gets white
 * text on a blue fill, and any other row gets black text on a grey-stroked white shape; callers
 * read the choice back through getSelectedSubject.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.SubjectEntity;

import java.util.List;

public class SubjectAdapter2 extends BaseQuickAdapter<SubjectEntity, BaseViewHolder> {
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;
    public SubjectAdapter2(@Nullable List<SubjectEntity> data) {
        super(R.layout.item_tv,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SubjectEntity item) {
        bindSubject(helper,item);
    }

    protected void bindSubject(BaseViewHolder helper, SubjectEntity subject) {
        helper.setText(R.id.tv, subject.getName());
        helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext,helper.getLayoutPosition()==selectedPosition?R.color.white:R.color.text_black));
        helper.setBackgroundRes(R.id.tv,helper.getLayoutPosition()==selectedPosition?R.drawable.user_shape_blue_corners_fill:R.drawable.user_shape_white_gray_stroke);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // The whole list is redrawn so that the previously selected row also loses its highlight.
        notifyDataSetChanged();
    }
    /**
     * Returns null while the position is still -1.
     */
    public SubjectEntity getSelectedSubject(){
        return selectedPosition>-1?getItem(selectedPosition):null;
    }
}
