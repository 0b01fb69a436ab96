/*
 * Renders each question of a paper as HTML in a WebView, with a type badge, a two-digit question
 * number placed inside the leading paragraph, and any sub-questions appended as (1), (2), and so
 * on. When a touch on the WebView ends, the paper id given at construction and the tapped
 * question's id are passed to the paper details route.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.data.entity.LookTestPaperEntity;
import com.raltevex.school.student.data.entity.PaperTopicsEntity;
import com.raltevex.school.student.homework.widget.webview.WebViewHelper;

import java.util.List;

public class LookPaperAdapter extends BaseQuickAdapter<LookTestPaperEntity, BaseViewHolder> {
    /**
     * Paper id sent as the "id" extra on every details navigation; it is set once in the
     * constructor.
     */
    private String  paperId;
    public LookPaperAdapter(@Nullable List<LookTestPaperEntity> data ,String paperId) {
        super(R.layout.item_look_paper, data);
        this.paperId =paperId;
    }

    @Override
    protected void convert(BaseViewHolder holder, LookTestPaperEntity item) {
        bindPaper(holder, item);
    }

    protected void bindPaper(BaseViewHolder holder, LookTestPaperEntity item) {
        WebView webView = (WebView) holder.getView(R.id.wv_content);

        int i=holder.getLayoutPosition()+1;
        String typeName;
        // The pad test uses the 1-based number, so numbers 1–9 get a leading "0".
        // Position 0 gives "01. ".
        if (i<10){
             typeName = "0"+i+". ";
        }else {
            typeName = i+". ";
        }

        // The type id is parsed with Integer.valueOf, so it must be a numeric string or a
        // NumberFormatException is thrown. Types 1 to 3 get fixed one-character badges and colors;
        // any other type reuses the single-choice styling with the first character of its type
        // name, which therefore must be non-empty.
        switch (Integer.valueOf(item.getTypeId())) {
            case 1: // 1-判断题
                holder.setText(R.id.tv_topic_type, "判");
                holder.setTextColor(R.id.tv_topic_type, mContext.getResources().getColor(R.color.primaryBlue));
                holder.setBackgroundRes(R.id.tv_topic_type, R.drawable.shape_topic_type_judage);
                break;
            case 2: // 2-单选题
                holder.setText(R.id.tv_topic_type, "单");
                holder.setTextColor(R.id.tv_topic_type, mContext.getResources().getColor(R.color.green));
                holder.setBackgroundRes(R.id.tv_topic_type, R.drawable.shape_topic_type_single);
                break;
            case 3: // 3-多选题
                holder.setText(R.id.tv_topic_type, "多");
                holder.setTextColor(R.id.tv_topic_type, mContext.getResources().getColor(R.color.primaryYellow));
                holder.setBackgroundRes(R.id.tv_topic_type, R.drawable.shape_topic_type_multi);
                break;
            default:
                holder.setText(R.id.tv_topic_type, item.getTypeName().substring(0, 1));
                holder.setTextColor(R.id.tv_topic_type, mContext.getResources().getColor(R.color.green));
                holder.setBackgroundRes(R.id.tv_topic_type, R.drawable.shape_topic_type_single);
                break;
        }
        StringBuilder contentBuilder = new StringBuilder(item.getPaperTopics().getContent());
        // When the content opens with a paragraph tag the number goes inside it, so "<p>Sum?" at
        // position 2 becomes "<p>03. Sum?" and stays on the same line; otherwise the number is
        // simply prefixed.
        if (contentBuilder.toString().startsWith("<p>")) {
            contentBuilder = new StringBuilder("<p>" + typeName + contentBuilder.substring(3));
        } else {
            contentBuilder.insert(0, typeName);
        }

        if (!CommonUtils2.isCollectionEmpty(item.getPaperTopics().child)) {
            // index counts from 1 so it can be printed as the sub-question label while child entry
            // index - 1 is read; each child follows the same inside-the-tag rule.
            for (int index = 1, length = item.getPaperTopics().child.size() + 1; index < length; index++) {
                PaperTopicsEntity childTopic = item.getPaperTopics().child.get(index - 1);
                if (childTopic.getContent().startsWith("<p>")) {
                    contentBuilder.append("<p>(");
                    contentBuilder.append(index);
                    contentBuilder.append(") ");
                    contentBuilder.append(childTopic.getContent().substring(3));
                } else {
                    contentBuilder.append("(");
                    contentBuilder.append(index);
                    contentBuilder.append(") ");
                    contentBuilder.append(childTopic.getContent());
                }
            }
        }

        WebViewHelper.loadHtml(webView, contentBuilder.toString(), true);

        // Returning false leaves the event unconsumed so the WebView still scrolls; the return
        // value of onPaperTouch is ignored.
        webView.setOnTouchListener((view, event) -> {
            onPaperTouch(item,view,event);
            return false;
        });
    }

    private boolean onPaperTouch(LookTestPaperEntity item,View view,MotionEvent motionEvent ) {

        // Only ACTION_UP navigates, so any gesture that ends on the WebView, including a scroll,
        // opens the details screen for this question.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            ARouter.getInstance().build("/app/PaperDetailsActivity")
                    .withString("id", paperId)
                    .withString("id1", item.getPaperTopics().getId())
                    .navigation();
        }

        return false;

    }
}
