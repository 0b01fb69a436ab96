/*
 * Binds each String item to an item_dormitory_apply row by styling its ll_bg container and tv_type
 * label with stroke and rounded-corner drawables. The library's convert callback hands each row
 * straight to convertStatus.
 */
package com.raltevex.school.student.houseparent.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.houseparent.R;

import java.util.List;

/**
 * 申请列表适配器
 */
public class ApplyStatusAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The layout id given here is the row layout that BaseQuickAdapter inflates for every item.
     */
    public ApplyStatusAdapter(@Nullable List<String> data) {
        super(R.layout.item_dormitory_apply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Delegates to a protected hook so subclasses can change the row styling without
        // overriding convert.
        convertStatus(helper, item);
    }

    protected void convertStatus(BaseViewHolder helper, String item) {
        // Both views are looked up in the row's holder, so each recycled row gets its backgrounds
        // set again on every bind.
        LinearLayout ll_bg = (LinearLayout) helper.getView(R.id.ll_bg);
        TextView tv_type = (TextView)helper.getView(R.id.tv_type);
        //绿色边框
        ll_bg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_green_stroke));
        //黄色边框
        ll_bg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_new_yellow_stroke));
        //红色边框
        ll_bg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_new_red_stroke));

        //绿色圆角
        tv_type.setBackground(mContext.getResources().getDrawable(R.drawable.dormitory_shape_green_corners));
        //黄色圆角
        tv_type.setBackground(mContext.getResources().getDrawable(R.drawable.dormitory_shape_yellow_corners));
        //红色圆角
        tv_type.setBackground(mContext.getResources().getDrawable(R.drawable.dormitory_shape_red_corners));
    }
}
