/*
 * Renders a timeline of comment entries, where convert hands each row to bindComment. bindComment
 * shows either an image preview block or a grey text-only bubble. It decides whether a year
 * divider appears by comparing this entry's creation year with that of the row above, then splits
 * the creation time into month, day and weekday labels, with getWeekName supplying the weekday
 * name. The like button and the whole row are registered as child click targets, so the host
 * screen handles those taps through the adapter's child click listener.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaoleilu.hutool.date.DateTime;
import com.xiaoleilu.hutool.date.DateUtil;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.data.entity.Album;
import com.raltevex.school.student.data.entity.CommentEntity;

import java.util.Date;
import java.util.List;

import jiguang.chat.pickerimage.utils.StringUtil;

public class CommentAdapter2 extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {
    public CommentAdapter2(@Nullable List<CommentEntity> data) {
        super(R.layout.item_user_comment, data);
    }

    protected void bindComment(BaseViewHolder helper, CommentEntity item) {
        ImageView iv_img = (ImageView) helper.getView(R.id.iv_img);
        List<Album> albums = item.getImages();
        // With no images, the image frame is hidden (setGone with false means gone), and the text
        // gets raw pixel padding plus a grey rounded background.
        if (albums == null || albums.isEmpty()) {
            helper.setGone(R.id.fl_img, false);
            TextView textView = helper.getView(R.id.tv_content);
            textView.setPadding(16, 10, 16, 10);
            helper.setBackgroundRes(R.id.tv_content,R.drawable.shape_grey_corners_10_fill);
        } else {
            helper.setGone(R.id.fl_img, true);

            // Only the first album's path is previewed, while the count label shows the total
            // number of images.
            String url = albums.get(0).path;
            GlideUtils.loadImage(iv_img, CommonUtils2.toResUrl(url));
            helper.setText(R.id.tv_img_count,mContext.getString(R.string.f_count_img,albums.size()));
            // Like state and like count are set only in this image branch.
            helper.setImageResource(R.id.iv_like,item.isThumbed() ? R.mipmap.ic_give_like : R.mipmap.ic_no_like);
            // Counts above 99 are capped, so 150 shows as "99+" while 42 shows as "42".
            helper.setText(R.id.tv_like_num,item.getThumbCount() > 99 ? "99+" : item.getThumbCount() + "");
            helper.setBackgroundRes(R.id.tv_content,R.color.white);
        }

        if(!StringUtil.isEmpty(item.getCreateTime())){
            Date date = DateUtil.parseDate(item.getCreateTime());
            String year = DateUtil.format(date,"yyyy年");
            // The divider is hidden for the first row, and also when the previous row has no
            // creation time, since there is nothing to compare against.
            if(helper.getLayoutPosition() == 0){
                helper.setGone(R.id.ll_year,false);
            }else if(StringUtil.isEmpty(getData().get(helper.getLayoutPosition() - 1).getCreateTime())){
                helper.setGone(R.id.ll_year,false);
            }else{
                CommentEntity entity = getData().get(helper.getLayoutPosition() - 1);
                date = DateUtil.parseDate(entity.getCreateTime());
                String yearLast = DateUtil.format(date,"yyyy年");
                // When the years differ, the divider shows the previous row's year, not this
                // row's: a 2019 entry followed by a 2018 entry puts "2019年" above the 2018 row.
                if(!year.equals(yearLast)){
                    helper.setGone(R.id.ll_year,true);
                    helper.setText(R.id.tv_year,yearLast);
                }else{
                    helper.setGone(R.id.ll_year,false);
                }
            }
        }

        String dayStr = "";
        String monthStr = "";
        String weekName = "";
        if(!StringUtil.isEmpty(item.getCreateTime())){
            DateTime dateTime = DateUtil.parse(item.getCreateTime());
            // Hutool's dayOfWeek counts Sunday as 1, so subtracting 1 gives 0 for Sunday through 6
            // for Saturday; a Monday yields 2 - 1 = 1, which maps to 星期一.
            int week = dateTime.dayOfWeek()-1;
            int day = dateTime.dayOfMonth();
            // Hutool's month() is zero-based, so March comes back as 2 and becomes 3.
            int month = dateTime.month()+1;
            // Day and month are zero-padded to two digits, so 5 becomes "05"; with an empty
            // creation time, all three labels stay empty.
            dayStr = day < 10 ? "0" + day : day + "";
            monthStr = month < 10 ? "0" + month : month + "";
            weekName = getWeekName(String.valueOf(week));
        }


        helper.setText(R.id.tv_content, item.getText());
        helper.setText(R.id.tv_time, monthStr);
        helper.setText(R.id.tv_time_day, dayStr);
        helper.setText(R.id.tv_week,weekName);
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.layout_item);


    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        bindComment(helper, item);
    }

    /**
     * Maps "1" to "6" to Monday through Saturday and both "0" and "7" to Sunday; any other input
     * returns an empty string.
     */
    public String getWeekName(String weekDay) {
        String weekName = "";
        switch (weekDay) {
            case "1":
                weekName = "星期一";
                break;
            case "2":
                weekName = "星期二";
                break;
            case "3":
                weekName = "星期三";
                break;
            case "4":
                weekName = "星期四";
                break;
            case "5":
                weekName = "星期五";
                break;
            case "6":
                weekName = "星期六";
                break;
            case "0":
            case "7":
                weekName = "星期日";
                break;
        }
        return weekName;
    }
}
