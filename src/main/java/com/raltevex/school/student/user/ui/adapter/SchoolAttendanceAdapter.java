/*
 * Binds campus gate records: a circular captured snapshot, a direction label (flag 1 means
 * leaving, any other value entering), a pass-status tag and the capture time of day. The snapshot
 * is also a child click target for the hosting list.
 */
package com.raltevex.school.student.user.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.data.entity.SchoolAttendanceEntity;

import java.util.List;

public class SchoolAttendanceAdapter extends BaseQuickAdapter<SchoolAttendanceEntity, BaseViewHolder> {

    public SchoolAttendanceAdapter(@Nullable List<SchoolAttendanceEntity> data) {
        super(R.layout.user_item_attendance_school, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SchoolAttendanceEntity item) {
        bindAttendance(helper, item);
    }

    protected void bindAttendance(BaseViewHolder helper, final SchoolAttendanceEntity item) {
        CardView cardView=helper.getView(R.id.cv_type);
        GlideUtils.loadCircleImage(helper.getView(R.id.iv_head), CommonUtils2.toResUrl(item.getCapturedImage()),R.mipmap.ic_default);
        // equals is called on getDerectionFlag(), so that value must not be null.
        helper.setText(R.id.tv_name,item.getDerectionFlag().equals("1")?"出校":"入校")
                .addOnClickListener(R.id.iv_head);
        // Status 1 removes the tag. Status 2 shows a leave tag and status 3 an abnormal tag, each
        // with its own ARGB text colour and card background.
        switch (item.getPassStatus()){
            case "1":
                helper.setGone(R.id.tv_type,false);
                break;
            //请假
            case "2":
                helper.setVisible(R.id.tv_type,true);
                helper.setText(R.id.tv_type,"请假");
                cardView.setCardBackgroundColor(0xFFFBF8E0);
                helper.setTextColor(R.id.tv_type,0xFFFFAF50);
                break;
            //异常
            case "3":
                helper.setVisible(R.id.tv_type,true);
                helper.setText(R.id.tv_type,"异常");
                helper.setTextColor(R.id.tv_type,0xFFFF7272);
                cardView.setCardBackgroundColor(0xffffe9e9);
                break;
        }

        // Keeps the characters from index 11 onward. For a value shaped like yyyy-MM-dd HH:mm:ss,
        // that leaves HH:mm:ss. A string shorter than 11 characters throws.
        helper.setText(R.id.tv_time,item.getCapturedTime().substring(11,item.getCapturedTime().length()));
    }
}
