/*
 * RecyclerView adapter that binds leave records into the visitor item layout. convert casts each
 * item to LeaveEntity, so the list must hold only LeaveEntity objects. Rows of applicant type "0"
 * show a status label and row border chosen by approve status; other rows clear the label. Every
 * row shows the begin and end time joined by 至.
 */
package com.raltevex.school.student.attendance.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.attendance.R;
import com.raltevex.school.student.attendance.data.entity.LeaveEntity;

import java.util.List;

public class LeaveApplyAdapter
        extends BaseQuickAdapter
{
    public LeaveApplyAdapter(@Nullable List
                                     data)
    {
        super(R.layout.attendance_item_visitor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item)
    {
        convertLeave(helper, (LeaveEntity) item);
    }


    protected void convertLeave(BaseViewHolder helper, LeaveEntity item)
    {
        // Looked up once so the label's own background can be set on the view directly, alongside
        // the helper calls on the same id.
        TextView tv = helper.getView(R.id.tv_apply_type);
        // 申请人类型为 "0" 时显示学生姓名及审批状态，否则显示申请人
        if ("0".equals(item.getApplicatiorType()))
        {
            helper.setText(R.id.tv_apply_name, "学生:" + item.getStudentName());
            String status = item.getApproveStatus();
            // A null status throws NullPointerException from the String switch; a value other than
            // "0" to "3" sets no label text, colour or border.
            switch (status)
            {
                // Each case replaces the border, label text, label colour and label background
                // together; e.g. "2" gives a yellow border and 审批中 in dark yellow on a yellow
                // label.
                case "0":
                    helper.setBackgroundRes(R.id.fl_root,R.drawable.shape_new_green_stroke);
                    helper.setText(R.id.tv_apply_type, "通过");
                    helper.setTextColor(R.id.tv_apply_type, mContext.getResources().getColor(R.color.green));
                    tv.setBackgroundResource(R.drawable.shape_status_green);
                    break;
                case "1":
                    helper.setBackgroundRes(R.id.fl_root,R.drawable.shape_new_red_stroke);
                    helper.setText(R.id.tv_apply_type, "不通过");
                    helper.setTextColor(R.id.tv_apply_type, mContext.getResources().getColor(R.color.Dred));
                    tv.setBackgroundResource(R.drawable.shape_status_red);
                    break;
                case "2":
                    helper.setBackgroundRes(R.id.fl_root,R.drawable.shape_new_yellow_stroke);
                    helper.setText(R.id.tv_apply_type, "审批中");
                    helper.setTextColor(R.id.tv_apply_type, mContext.getResources().getColor(R.color.Dyellow));
                    tv.setBackgroundResource(R.drawable.shape_status_yellow);
                    break;
                case "3":
                    helper.setBackgroundRes(R.id.fl_root,R.drawable.shape_new_grey_stroke);
                    helper.setText(R.id.tv_apply_type, "已关闭");
                    helper.setTextColor(R.id.tv_apply_type, mContext.getResources().getColor(R.color.gray));
                    tv.setBackgroundResource(R.drawable.shape_status_grey);
                    break;
            }
        }
        else
        {
            // Status text and its background are cleared and the border goes back to the layout's
            // grey, so a recycled row does not keep those of its previous item.
            helper.setText(R.id.tv_apply_name, "申请人:" + item.getTeacherName());
            helper.setText(R.id.tv_apply_type, "");
            tv.setBackgroundResource(0);
            helper.setBackgroundRes(R.id.fl_root, R.drawable.shape_new_grey_stroke);
        }
        // Times are joined as given; a null begin or end time appears as the text null.
        helper.setText(R.id.tv_apply_time, item.getBeginTime() + "至" + item.getEndTime());
    }
}
