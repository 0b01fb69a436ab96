/*
 * RecyclerView adapter that binds visitor applications into the shared item layout. convert casts
 * each item to VisitorItemEntity, then convertVisitor writes the visitor name, the start and end
 * times, and a status label and row border chosen by apply status. setStatus applies the label
 * text, text colour and label background in one step.
 */
package com.raltevex.school.student.attendance.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.attendance.R;
import com.raltevex.school.student.attendance.data.entity.VisitorItemEntity;

import java.util.List;

public class VisitorApplyAdapter
        extends BaseQuickAdapter
{
    /**
     * Raw list; convert casts every element to VisitorItemEntity.
     */
    public VisitorApplyAdapter(@Nullable List
                                       data)
    {
        super(R.layout.attendance_item_visitor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item)
    {
        convertVisitor(helper, (VisitorItemEntity) item);
    }


    protected void convertVisitor(BaseViewHolder helper, VisitorItemEntity item)
    {
        // ApplyStatus 0: 通过 1: 不通过 2: 审批中 3: 已关闭 4: 已审批
        helper.setText(R.id.tv_apply_name, "访问人：" + item.getVisitorName());
        // A null start or end time appears as the text null.
        helper.setText(R.id.tv_apply_time, item.getStartTime() + " ~ " + item.getEndTime());
        // A null status throws NullPointerException from the String switch; an unknown value falls
        // to default and changes neither the label nor the border.
        switch (item.getApplyStatus())
        {
            case "0":
                setStatus(helper, "审批通过", R.color.green, R.drawable.shape_status_green);
                helper.setBackgroundRes(R.id.fl_root, R.drawable.shape_new_green_stroke);
                break;
            case "1":
                setStatus(helper, "审批不通过", R.color.light_red, R.drawable.shape_status_red);
                helper.setBackgroundRes(R.id.fl_root, R.drawable.shape_new_red_stroke);
                break;
            case "2":
                setStatus(helper, "审批中", R.color.yellow, R.drawable.shape_status_yellow);
                helper.setBackgroundRes(R.id.fl_root, R.drawable.shape_new_yellow_stroke);
                break;
            case "3":
                setStatus(helper, "已关闭", R.color.black, R.drawable.shape_status_grey);
                helper.setBackgroundRes(R.id.fl_root, R.drawable.shape_new_grey_stroke);
                break;
            // Same grey styling as "3"; only the label text differs.
            case "4":
                setStatus(helper, "已审批", R.color.black, R.drawable.shape_status_grey);
                helper.setBackgroundRes(R.id.fl_root, R.drawable.shape_new_grey_stroke);
                break;
            default:
                break;
        }
    }

    /**
     * color is a colour resource id, resolved through the adapter's context; bgId is a drawable id
     * used as the label's background.
     */
    private void setStatus(BaseViewHolder helper, String text, int color, int bgId)
    {
        helper.setText(R.id.tv_apply_type, text);
        helper.setTextColor(R.id.tv_apply_type, mContext.getResources().getColor(color));
        helper.setBackgroundRes(R.id.tv_apply_type, bgId);
    }


}
