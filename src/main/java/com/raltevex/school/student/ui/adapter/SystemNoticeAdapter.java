package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaoleilu.hutool.date.DateTime;
import com.xiaoleilu.hutool.date.DateUtil;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.SystemNoticeEntity;

import java.util.List;

/**
 * System notice rows: title, body, a relative or full send time, an unread dot and an icon by
 * notice type.
 */
public class SystemNoticeAdapter extends BaseQuickAdapter<SystemNoticeEntity,BaseViewHolder>{

    public SystemNoticeAdapter(@Nullable List<SystemNoticeEntity> data) {
        super(R.layout.item_system_notice,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemNoticeEntity item) {
        bindNotice(helper,item);
    }

    protected void bindNotice(BaseViewHolder helper,SystemNoticeEntity entity){
        helper.setText(R.id.tv_title,entity.getContent().getTitle());
        helper.setText(R.id.tv_content,entity.getContent().getContent());
        DateTime dateTime = DateUtil.parse(entity.getSendDate());
        DateTime today = DateUtil.date();
        DateTime yesterday = DateUtil.yesterday();
        // Today minus three days, keeping the current time of day.
        DateTime threeDaysAgo = DateUtil.offsetDay(today,-3);
        // A notice is relabelled only when its formatted send date equals that of today, yesterday
        // or three days back. Any other send date, such as two days back, is shown in full.
        if(DateUtil.formatDate(dateTime).equals(DateUtil.formatDate(today))){
            // For a sendDate shaped "yyyy-MM-dd HH:mm:ss", index 10 to length-3 gives " HH:mm",
            // leading space included. Strings shorter than 13 characters would throw here.
            helper.setText(R.id.tv_time,entity.getSendDate().substring(10,entity.getSendDate().length()-3));
        }else if(DateUtil.formatDate(dateTime).equals(DateUtil.formatDate(yesterday))){
            helper.setText(R.id.tv_time,"昨天"+entity.getSendDate().substring(10,entity.getSendDate().length()-3));
        }else if(DateUtil.formatDate(dateTime).equals(DateUtil.formatDate(threeDaysAgo))){
            helper.setText(R.id.tv_time,"3天前"+entity.getSendDate().substring(10,entity.getSendDate().length()-3));
        }else{
            helper.setText(R.id.tv_time,entity.getSendDate());
        }
        // Read notices take the dot out of the layout (gone); unread ones make it visible.
        if(entity.isRead()){
            helper.setGone(R.id.dot,false);
        }else{
            helper.setVisible(R.id.dot,true);
        }
        // icon by notice type
        switch (entity.getType()){
            // Notice types not listed below leave whatever icon the view already shows.
            case 2:
                helper.setImageResource(R.id.iv_icon,R.mipmap.message_work_icon);
                break;
            case 12:
            case 13:
                helper.setImageResource(R.id.iv_icon,R.mipmap.messagel_students_icon);
                break;
            case 22:
            case 24:
                helper.setImageResource(R.id.iv_icon,R.mipmap.message_visitors_icon);
                break;
            case 44:
                helper.setImageResource(R.id.iv_icon,R.mipmap.message_leavei_icon);
                break;
            case 18:
                helper.setImageResource(R.id.iv_icon,R.mipmap.message_banpai_icon);
                break;
            case 41:
                helper.setImageResource(R.id.iv_icon,R.mipmap.message_kaoqin_icon);
                break;
            case 23:
                helper.setImageResource(R.id.iv_icon,R.mipmap.message_school_icon);
                break;
            case 25:
                helper.setImageResource(R.id.iv_icon,R.mipmap.message_arrive_icon);
                break;
        }
    }






}
