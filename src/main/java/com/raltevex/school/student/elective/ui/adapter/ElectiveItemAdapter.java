/*
 * Binds rows of the item_elective layout for the elective lists, styling each row by its layout
 * position and by a type fixed in the constructor. BaseQuickAdapter calls convert for each row
 * shown, and convert reads only the position and type, never the string item. With five rows,
 * positions 0, 1 and 2 get yellow, green and gray status styles, while 3 and 4 take the default
 * branch.
 */
package com.raltevex.school.student.elective.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.elective.R;

import java.util.List;

public class ElectiveItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int type;
    /**
     * Text colours of tv_status cached from the first holder ever bound, read before convert
     * recolours that view.
     */
    private ColorStateList statusColors;

    public ElectiveItemAdapter(@Nullable List<String> data, int type) {
        super(R.layout.item_elective, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The remaining-quota view is shown for type 0 and gone for any other type.
        helper.setGone(R.id.tv_surplus_quota, type == 0);

        // Set on every bind and true only at position 0, so a recycled holder never keeps a stale
        // selected state.
        helper.getView(R.id.ll_border).setSelected(helper.getLayoutPosition() == 0);
        // Positions above 2 get back the status colour and background of the layout.
        TextView status = helper.getView(R.id.tv_status);
        if (statusColors == null) {
            statusColors = status.getTextColors();
        }
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setTextColor(R.id.tv_status, Color.parseColor("#F9BF2C"));
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_yellow_corners_12_fill);
                break;
            case 1:
                helper.setTextColor(R.id.tv_status, Color.parseColor("#11D6B7"));
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_green_corners_12_fill);
                break;

            case 2:
                helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_gray_corners_12_fill);
                break;

            default:
                status.setTextColor(statusColors);
                status.setBackground(null);
                break;
        }
    }

}
