/*
 * Lists wrong-book topics, rendering each topic's content in a WebView with a badge for its
 * question type. The WebView does not pass clicks on to the row. So bindItem attaches a touch
 * listener that opens the topic detail route on finger-up, passing the subject id given to the
 * constructor and the entry's id. The adapter starts with no items.
 */
package com.raltevex.school.student.homework.ui.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.WrongBookSubjectEntity;
import com.raltevex.school.student.homework.widget.webview.WebViewHelper;

/**
 * 类功能：错题本题目
 */
public class WrongBookSubjectAdapter extends BaseQuickAdapter<WrongBookSubjectEntity, BaseViewHolder> {
    /**
     * Set once in the constructor and sent with every navigation, so all rows of one adapter open
     * topics under the same subject.
     */
    private String subjectId;

    public WrongBookSubjectAdapter(String subjectId) {
        // The item list starts as null. Rows appear only after data is supplied through the base
        // adapter.
        super(R.layout.hw_item_wrong_book_subject, null);
        this.subjectId = subjectId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WrongBookSubjectEntity item) {
        bindItem(helper, item);
    }

    /**
     * 绑定Item
     */
    protected void bindItem(BaseViewHolder holder, WrongBookSubjectEntity entity) {
        WebView view = holder.getView(R.id.wv_content);
        WebViewHelper.loadContent(view, entity.getTopicsObj().getContent(), true);
        // Only type ids 1 to 3 set the badge. Other ids clear its text and background.
        switch (entity.getTopicsObj().getTypeId()) {
            case 1://判断题
                holder.setText(R.id.tv_topic_type, "判");
                holder.setTextColor(R.id.tv_topic_type, mContext.getResources().getColor(R.color.primaryBlue));
                holder.setBackgroundRes(R.id.tv_topic_type, R.drawable.shape_topic_type_judage);
                break;
            case 2://单选题
                holder.setText(R.id.tv_topic_type, "单");
                holder.setTextColor(R.id.tv_topic_type, mContext.getResources().getColor(R.color.green));
                holder.setBackgroundRes(R.id.tv_topic_type, R.drawable.shape_topic_type_single);
                break;
            case 3://多选题
                holder.setText(R.id.tv_topic_type, "多");
                holder.setTextColor(R.id.tv_topic_type, mContext.getResources().getColor(R.color.primaryYellow));
                holder.setBackgroundRes(R.id.tv_topic_type, R.drawable.shape_topic_type_multi);
                break;
            default:
                holder.setText(R.id.tv_topic_type, "");
                holder.setBackgroundRes(R.id.tv_topic_type, 0);
                break;
        }
        // The listener is replaced on each bind and captures the entity being bound. A reused
        // WebView therefore opens the entry it currently shows, not the one it showed before.
        view.setOnTouchListener((v, event) -> onTouch(entity, v, event));
    }

    /**
     * Note:WebView不会回调Item的onClick方法，并且touch事件的返回值要为false，否则WebView将接受不到ACTION_DOWN以后的事件。
     */
    private boolean onTouch(WrongBookSubjectEntity entity, View v, MotionEvent event) {
        // Navigation happens only on ACTION_UP. Down and move events do nothing here and go on to
        // the WebView.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ARouter.getInstance().build("/hw/TopicDetailActivity")
                    .withSerializable("subject_id", subjectId)
                    .withSerializable("id", entity.id)
                    .navigation();
        }
        return false;
    }
}
