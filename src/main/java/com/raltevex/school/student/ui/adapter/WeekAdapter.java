/*
 * Shows weekday labels with one highlighted: bindWeek marks the TextView at selectedIndex as
 * selected and colors it white, leaving the others light gray.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;

import java.util.List;

public class WeekAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedIndex;

    public WeekAdapter(int layoutResId, @Nullable List<String> data, int selectedIndex) {
        super(layoutResId, data);
        // The constructor takes a one-based day and stores it zero-based, so 1 highlights position
        // 0.
        this.selectedIndex = selectedIndex - 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindWeek(helper, item);
    }

    /**
     * 周几绑定
     */
    protected void bindWeek(BaseViewHolder holder, String week) {
        TextView textView = holder.getView(R.id.tv_week);
        holder.setText(R.id.tv_week, week);
        textView.setSelected(holder.getLayoutPosition() == selectedIndex);
        textView.setTextColor(
                holder.getLayoutPosition() == selectedIndex ? mContext.getResources().
                        getColor(R.color.white) : mContext.getResources().
                        getColor
                                (R.color.text_gray_light));
    }

    /**
     * Unlike the constructor, this stores the value as given, zero-based. Rows are not redrawn
     * until the caller notifies the adapter.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
