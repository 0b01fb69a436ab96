/*
 * Draws the answer-sheet report as numbered circles, one per SheetReportObj. Each circle's colours
 * depend on the item's correct field, and its label comes from the row position, not from any
 * field of the item.
 */
package com.raltevex.school.student.homework.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.SheetReportObj;

import java.util.List;

public class AnswerSheetResultAdapter extends BaseQuickAdapter<SheetReportObj, BaseViewHolder> {

    private Context context;

    public AnswerSheetResultAdapter(Context context, @Nullable List<SheetReportObj> data) {
        super(R.layout.hw_item_answer_sheet_result, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SheetReportObj item) {
        bindSheetItem(helper, item);
    }

    protected void bindSheetItem(BaseViewHolder helper, SheetReportObj item) {
        // The label is the 1-based position, so the first row shows "1".
        helper.setText(R.id.tv_text, "" + (helper.getLayoutPosition() + 1));

        // Only a correct value of 2 gets the red oval and red text; every other value, including
        // 0, gets the white oval with green text.
        if (item.correct == 2) {
            helper.getView(R.id.tv_text).setBackground(context.getResources().getDrawable(R.drawable.hw_shape_red_oval));
            helper.setTextColor(R.id.tv_text, context.getResources().getColor(R.color.red));
        } else {
            helper.getView(R.id.tv_text).setBackground(context.getResources().getDrawable(R.drawable.hw_shape_default_oval_white_solid));
            helper.setTextColor(R.id.tv_text, context.getResources().getColor(R.color.brand_green));
        }

    }
}
