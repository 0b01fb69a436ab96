/*
 * Binds each attendance record to an item_student_attendance row. BaseQuickAdapter calls convert
 * for every row, and convert forwards to bindAttendance, which writes the record's time into
 * tv_time and picks a label for tv_type from the record's type.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.AttendanceDetailsEntity;

import java.util.List;

public class AttendanceAdapter extends BaseQuickAdapter<AttendanceDetailsEntity, BaseViewHolder> {
    public AttendanceAdapter(@Nullable List<AttendanceDetailsEntity> data) {
        super(R.layout.item_student_attendance,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AttendanceDetailsEntity item) {
        bindAttendance(helper,item);
    }

    protected void bindAttendance(BaseViewHolder helper, AttendanceDetailsEntity entity) {
        helper.setText(R.id.tv_time, entity.getTime());
        // Only a type equal to the string "4" is shown as a leave; every other value, such as "1",
        // gets the sign-in label.
        if(entity.getType().equals("4")){
            helper.setText(R.id.tv_type, "请假");
        }else{
            helper.setText(R.id.tv_type, "签到");
        }
    }
}
