/*
 * Renders home-page notice rows from HomeDataEntity items and opens a detail screen when a row is
 * tapped. The noticeType given at construction picks one of two ways to read every row. School
 * notices take their title and time from the nested school-notify object, and other notices take
 * them from the item itself. A tap copies the row's fields into a fresh entity and passes it,
 * serialized under the key "object", to the matching detail route.
 */
package com.raltevex.school.student.ui.page.home;

import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.data.entity.HomeDataEntity;
import com.raltevex.school.student.data.entity.NoticeEntity;
import com.raltevex.school.student.data.entity.SchoolNoticeEntity;

import java.util.List;

/**
 * 首页公告adapter
 */

public class HomeNoticeAdapter extends BaseQuickAdapter<HomeDataEntity, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; it must not be null, because bindNotice calls equals on it
     * for every row.
     */
    private String noticeType;

    public HomeNoticeAdapter(@Nullable List<HomeDataEntity> data, String noticeType) {
        super(R.layout.item_home_notice, data);
        this.noticeType = noticeType;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataEntity item) {
        bindNotice(helper,item);
    }

    protected void bindNotice(BaseViewHolder helper, HomeDataEntity item) {
        if (noticeType.equals("schoolNotifySendObject")) {
            helper.setText(R.id.tv_notice_content, item.getSchoolNotify().getTitle());
            // substring(5) shows the creation time without its first five characters; a time
            // string shorter than five characters makes this call throw.
            helper.setText(R.id.tv_notice_time, item.getSchoolNotify().getCreateTime().substring(5));
            helper.getView(R.id.ll_item).setOnClickListener(view ->
                    openSchoolNoticeDetail(item, view)
                    );
        } else {
            // Only this branch sets the icon, so school-notice rows keep whatever image the item
            // layout declares.
            helper.setImageResource(R.id.iv_notice, R.mipmap.home_announcement);
            helper.setText(R.id.tv_notice_content, item.getTitle());
            helper.setText(R.id.tv_notice_time, item.getCreateTime().substring(5));
            helper.getView(R.id.ll_item).setOnClickListener(view ->
                    openNoticeDetail(item, view)
                    );
        }

    }

    /**
     * Rebuilds a SchoolNoticeEntity with a nested SchoolNotifyBean from the tapped item, taking
     * read state, id and department from the item and the rest from its schoolNotify. A null
     * schoolNotify fails at the first nested read.
     */
    private static void openSchoolNoticeDetail(HomeDataEntity item, View v) {
        SchoolNoticeEntity schoolNotice = new SchoolNoticeEntity();
        schoolNotice.setReadState(item.getReadState());
        schoolNotice.setId(item.getId());
        schoolNotice.setDepartmentName(item.getDepartmentName());
        SchoolNoticeEntity.SchoolNotifyBean schoolNotifyBean = new SchoolNoticeEntity.SchoolNotifyBean();
        schoolNotifyBean.setId(item.getSchoolNotify().getId());
        schoolNotifyBean.setTitle(item.getSchoolNotify().getTitle());
        schoolNotifyBean.setContent(item.getSchoolNotify().getContent());
        schoolNotifyBean.setCreateTime(item.getSchoolNotify().getCreateTime());
        schoolNotifyBean.setUrgent(item.getSchoolNotify().getUrgent());
        schoolNotifyBean.setSenderId(item.getSchoolNotify().getSenderId());
        schoolNotifyBean.senderName = item.getSchoolNotify().senderName;
        schoolNotice.setSchoolNotify(schoolNotifyBean);
        ARouter.getInstance()
                .build("/app/SchoolNoticeDetailsActivity")
                .withSerializable("object",schoolNotice)
                .navigation();
    }

    /**
     * Only urgency, title, content and creation time are carried over, so other item fields never
     * reach the notice detail screen.
     */
    private static void openNoticeDetail(HomeDataEntity item, View v) {
        NoticeEntity noticeEntity = new NoticeEntity();
        noticeEntity.setUrgent(item.getUrgent());
        noticeEntity.setTitle(item.getTitle());
        noticeEntity.setContent(item.getContent());
        noticeEntity.setCreateTime(item.getCreateTime());
        ARouter.getInstance()
                .build("/app/NoticeDetailActivity")
                .withSerializable("object", noticeEntity)
                .navigation();
    }
}
