/*
 * Connects TopicDetailActivity's view fields to views found under a source view and sends clicks
 * on the back icon and the right-hand text to clickView. The constructor looks up every view with
 * Butter Knife's required-view helpers, which throw when an id is missing or has the wrong type.
 * It keeps the two clickable views so unbind can detach their listeners, and unbind clears every
 * field and may run only once.
 */
package com.raltevex.school.student.homework.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.homework.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
    private TopicDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners that the constructor installed.
     */
    private View rightView;
    private View backView;

    @UiThread
    public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
        this.target = target;

        target.mTvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTopicTitle'", TextView.class);
        // tv_right backs both a field and a click handler, so it is looked up once as a plain
        // View, then cast for the field and kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRightDel' and method 'clickView'");
        target.mTvRightDel = Utils.castView(view, R.id.tv_right, "field 'mTvRightDel'", TextView.class);
        rightView = view;
        // DebouncingOnClickListener swallows rapid repeat clicks, so a quick double tap does not
        // open two delete dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_type,  "field 'mTvType'", TextView.class);
        target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_topic_detail_content,  "field 'mWvContent'", WebView.class);
        target.mRvAnswerList =Utils.findRequiredViewAsType(source, R.id.rv_topic_detail_answer,  "field 'mRvAnswerList'", RecyclerView.class);

        target.mTvCorrectAnswer =Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'mTvCorrectAnswer'", TextView.class);
        target.mTvStudentAnswer =Utils.findRequiredViewAsType(source, R.id.tv_student_answer,  "field 'mTvStudentAnswer'", TextView.class);

        target.mAnalysisView =Utils.findRequiredView(source, R.id.ll_topic_detail_analysis,  "field 'mAnalysisView'");
        target.mWvAnalysis =Utils.findRequiredViewAsType(source, R.id.wv_topic_detail_analysis, "field 'mWvAnalysis'", WebView.class);

        target.mViewKnowledgePoint =Utils.findRequiredView(source, R.id.fl_knowledge_point, "field 'mViewKnowledgePoint'");
        target.mTvKnowledgePoint =Utils.findRequiredViewAsType(source, R.id.tv_knowledge_point, "field 'mTvKnowledgePoint'", TextView.class);
        target.mIvChooseResult =Utils.findRequiredViewAsType(source, R.id.iv_choose_result, "field 'mIvChooseResult'", ImageView.class);


        // iv_back has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickView'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TopicDetailActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTopicTitle = null;
        target.mTvRightDel = null;
        target.mTvType = null;
        target.mWvContent = null;
        target.mRvAnswerList = null;
        target.mTvCorrectAnswer = null;
        target.mTvStudentAnswer = null;
        target.mAnalysisView = null;

        target.mWvAnalysis = null;
        target.mViewKnowledgePoint = null;
        target.mTvKnowledgePoint=null;
        target.mIvChooseResult=null;

        // Clearing the listeners stops the views from reaching the activity through them.
        rightView.setOnClickListener(null);
        rightView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
