/*
 * Voice annexes of a submitted homework, each shown with a duration label and a bar whose width
 * has three steps relative to a caller-set maximum. The duration comes from the annex's time
 * string, and taps on the bar go to the child-click listener.
 */
package com.raltevex.school.student.homework.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.data.entity.HomeworkAnnexEntity;
import com.raltevex.school.student.homework.R;

import java.util.List;

public class VoiceDetailAdapter extends BaseQuickAdapter<HomeworkAnnexEntity, BaseViewHolder> {

    /**
     * 语音条最大宽度
     */
    private int maxWidth;

    public VoiceDetailAdapter(@Nullable List<HomeworkAnnexEntity> data) {
        super(R.layout.hw_list_item_voice_detail, data);
    }

    /**
     * Must be set before binding; until then maxWidth is 0 and every bar has zero width.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeworkAnnexEntity item) {
        bindVoiceDetail(helper, item);
    }

    protected void bindVoiceDetail(BaseViewHolder helper, HomeworkAnnexEntity item) {
        int tmpWidth;
        // The time string is parsed as a double and truncated, so "75.6" becomes 75 and gives a
        // half-width bar. Text that is not numeric throws NumberFormatException here.
        if (!TextUtils.isEmpty(item.getTime())) {
            int playtime = Double.valueOf(Double.parseDouble(item.getTime())).intValue();
            helper.setText(R.id.tv_time, playtime + "\"");
            // Uses the same cut-offs as VoiceAdapter: under 60 a quarter, under 120 a half,
            // otherwise three quarters of maxWidth.
            if (playtime < 60) {
                tmpWidth = maxWidth / 4;
            } else if (playtime < 120) {
                tmpWidth = maxWidth / 2;
            } else {
                tmpWidth = (maxWidth / 4) * 3;
            }
        } else {
            // With no time the bar collapses to width 0, and tv_time is not written for this row.
            tmpWidth = 0;
        }
        LinearLayout layout = helper.getView(R.id.id_num);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.width = tmpWidth;
        layout.setLayoutParams(params);
        // Only the bar is clickable; this layout has no delete action.
        helper.addOnClickListener(R.id.id_num);
    }

}
