/*
 * Voice recordings list that labels each clip with its length and sizes its bar in three steps
 * relative to a maximum width set by the caller. Taps on the bar and on the delete label go to the
 * child-click listener.
 */
package com.raltevex.school.student.homework.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.RecordingEntity;

import java.util.List;

public class VoiceAdapter extends BaseQuickAdapter<RecordingEntity, BaseViewHolder> {

    /**
     * 语音条最大宽度
     */
    private int maxWidth;

    public VoiceAdapter(@Nullable List<RecordingEntity> data) {
        super(R.layout.hw_list_item_voice, data);
    }

    /**
     * Must be called before rows are bound, because maxWidth starts at 0 and then gives every bar
     * a width of 0.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordingEntity item) {
        bindVoice(helper, item);
    }

    protected void bindVoice(BaseViewHolder helper, RecordingEntity item) {
        helper.setText(R.id.tv_time, item.getLength() + "\"");
        int tmpWidth = 0;
        // Below 60 the bar is a quarter width, below 120 half width, and otherwise three quarters.
        // With maxWidth 400, lengths 45, 90 and 150 give 100, 200 and 300.
        if (item.getLength() < 60) {
            tmpWidth = maxWidth / 4;
        } else if (item.getLength() < 120) {
            tmpWidth = maxWidth / 2;
        } else {
            // Divides before multiplying, so 3/4 of 402 is 100*3 = 300, not 301.
            tmpWidth = (maxWidth / 4) * 3;
        }
        LinearLayout layout = helper.getView(R.id.ll_voice_content);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.width = tmpWidth;
        layout.setLayoutParams(params);
        // Registers both the bar for playback and the delete label, so the listener must tell them
        // apart by view id.
        helper.addOnClickListener(R.id.ll_voice_content);
        helper.addOnClickListener(R.id.tv_delete);
    }

}
