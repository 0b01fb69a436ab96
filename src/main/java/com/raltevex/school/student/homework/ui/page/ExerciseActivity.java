/*
 * Lets a student practise a subject's wrong-book questions one at a time. The presenter reports
 * the question count through showCount, and each question is then requested by index with
 * markTopic and shown by showTopic. Confirming an answer asks the presenter to check it: a correct
 * answer records the index in answeredIndexes and moves on, while a wrong one reveals the answer,
 * the analysis and the previous/next buttons. currentIndex moves before each request, and
 * showError restores it from shownIndex. Submit opens the answer-sheet result screen with the
 * count and the correct indexes.
 */
package com.raltevex.school.student.homework.ui.page;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.entity.TopicsEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.MyGridLayoutManager;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.WrongBookSubjectEntity;
import com.raltevex.school.student.homework.ui.adapter.AnswerChoiceAdapter;
import com.raltevex.school.student.homework.ui.adapter.TopicSelectAdapter;
import com.raltevex.school.student.homework.ui.contract.WrongTopicContract;
import com.raltevex.school.student.homework.ui.presenter.WrongBookPresenter;
import com.raltevex.school.student.homework.widget.webview.WebViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题本练习
 */
@Route(path = "/hw/ExerciseActivity")
public class ExerciseActivity extends MvpActivity implements WrongTopicContract.WrongTopicView {

    @Autowired(name = "id")
    String subjectId;
    @Autowired(name = "name")
    String subjectName;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rv_answer)
    RecyclerView rvAnswer;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.wv_analysis)
    WebView wvAnalysis;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.layout_empty)
    View layoutEmpty;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layout_answer)
    View layoutAnswer;
    @BindView(R.id.layout_analysis)
    View layoutAnalysis;
    @BindView(R.id.tv_sel_answer)
    TextView tvSelAnswer;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_pos)
    TextView tvPos;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_topic_type)
    TextView mTvTopicType;

    private BottomSheetDialog topicSheetDialog;
    private TopicSelectAdapter topicPosAdapter;

    /**
     * This is 0 until showCount sets it, and several handlers stop early when it is not positive.
     */
    private int topicCount;// 题目数量
    /**
     * This is changed before markTopic is called, so for a moment it can point at a question that
     * has not been shown yet.
     */
    private int currentIndex;// 当前下标
    /**
     * This is the index last rendered by showTopic, and showError uses it to roll back
     * currentIndex when a load fails.
     */
    private int shownIndex;// 已显示题目的下标
    private WrongBookSubjectEntity currentEntity;// 当前错题实体

    /**
     * Holds the zero-based indexes of the questions currently answered correctly, with no
     * duplicates. It is sent as the "list" extra when submitting.
     */
    private ArrayList<Integer> answeredIndexes = new ArrayList<>();


    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return buildView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.hw_activity_exercise;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText(subjectName);
        tvRight.setText(R.string.submit);
        tvRight.setTextColor(getResources().getColor(R.color.primaryColor));
        // The dialog and its adapter are created here so the question-position handler can use
        // them later.
        initTopicPosDialog();

        ((WrongTopicContract.WrongTopicPresenter) mvpPresenter).deleteTopic(this, subjectId);
    }

    protected WrongTopicContract.WrongTopicPresenter buildPresenter() {
        return new WrongBookPresenter();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_confirm, R.id.tv_pre, R.id.tv_next, R.id.fl_topic_pos})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_right) { // 右上角提交按钮
            // Sends subject_id and count, so the result screen takes its wrong-book branch and
            // builds the grid from answeredIndexes. The "Exercise" entrance is also sent.
            ARouter
                    .getInstance()
                    .build("/hw/AnswerSheetResultActivity")
                    .withString("Entrance", "Exercise")
                    .withString("subject_id", subjectId)
                    .withInt("count", topicCount)
                    .withIntegerArrayList("list", answeredIndexes)
                    .navigation();
        } else if (v.getId() == R.id.tv_confirm) { // 确定按钮
            // Nothing happens until showTopic has stored an entity with a topic.
            if (null != currentEntity && null != currentEntity.getTopicsObj()) {
                // If no option is selected, the answer is not checked.
                if (CommonUtils2.isCollectionEmpty(currentEntity.getTopicsObj().getLocalAnswers())) {
                    ToastUtils.showToast(this, "请选择答案");
                    return;
                }
                WrongTopicContract.WrongTopicPresenter presenter = (WrongTopicContract.WrongTopicPresenter) mvpPresenter;
                if (presenter.checkTopic(currentEntity.getTopicsObj())) {
                    // The contains check keeps the list free of duplicates, so its size equals the
                    // number of distinct questions answered correctly.
                    if (!answeredIndexes.contains(currentIndex)) {
                        answeredIndexes.add(currentIndex);
                    }
                    // At the last question the index is clamped back. For example, with 5
                    // questions, index 4 becomes 5, is reset to 4, a toast is shown and no new
                    // load starts.
                    currentIndex++;
                    if (currentIndex >= topicCount) {
                        currentIndex = topicCount - 1;
                        ToastUtils.showToast(this, "回答正确，没有更多题目了");
                        return;
                    }
                    ((WrongTopicContract.WrongTopicPresenter) mvpPresenter).markTopic(this, subjectId, currentIndex);
                } else { // 做错
                    // Integer.valueOf makes remove delete by value. remove(int) would instead
                    // delete the element at that position.
                    if (answeredIndexes.contains(currentIndex)) {
                        answeredIndexes.remove(Integer.valueOf(currentIndex));
                    }
                    // Shows the student's selected options, joined by the presenter, next to the
                    // correct answer.
                    tvSelAnswer.setText(presenter.joinIds(currentEntity.getTopicsObj().getLocalAnswers()));
                    layoutAnswer.setVisibility(View.VISIBLE);
                    layoutAnalysis.setVisibility(View.VISIBLE);
                    tvConfirm.setVisibility(View.GONE);
                    tvPre.setVisibility(View.VISIBLE);
                    tvNext.setVisibility(View.VISIBLE);
                    // The first question disables previous and the last disables next. For
                    // example, with 5 questions at index 4, next is disabled.
                    tvPre.setEnabled(currentIndex != 0);
                    tvNext.setEnabled(currentIndex + 1 < topicCount);
                }
            }
        } else if (v.getId() == R.id.fl_topic_pos) { // 点击底部 题目位置 按钮
            // With no questions there is nothing to pick from.
            if (topicCount <= 0) {
                return;
            }
            // The current position is set before the new data so the list opens with the right
            // item highlighted.
            topicPosAdapter.setCurrentPosition(currentIndex);
            topicPosAdapter.setNewData(((WrongTopicContract.WrongTopicPresenter) mvpPresenter).loadTopics(this, topicCount));
            topicSheetDialog.show();
        } else if (v.getId() == R.id.tv_pre) { // 上一题
            // The index stays in range only because these buttons are disabled at the ends, and
            // showTopic hides them again.
            currentIndex--;
            ((WrongTopicContract.WrongTopicPresenter) mvpPresenter).markTopic(this, subjectId, currentIndex);
        } else if (v.getId() == R.id.tv_next) { // 下一题
            currentIndex++;
            ((WrongTopicContract.WrongTopicPresenter) mvpPresenter).markTopic(this, subjectId, currentIndex);
        }
    }

    @Override
    public void showError(Throwable error) {
        // A failed load leaves the screen on the previous question, so the index goes back to
        // match it.
        currentIndex = shownIndex;
        defOnError(error);
    }

    @Override
    public void showCount(Integer count) {
        // A count of zero or less shows the empty layout and hides submit.
        topicCount = count;
        if (topicCount <= 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
        } else {
            // Otherwise the question at currentIndex is loaded, which is index 0 on first entry.
            layoutEmpty.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            ((WrongTopicContract.WrongTopicPresenter) mvpPresenter).markTopic(this, subjectId, currentIndex);
        }
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    @Override
    public void showTopic(WrongBookSubjectEntity entity) {
        // The entity is stored even when it is null, so confirm does nothing until a real topic
        // arrives. A null entity also leaves shownIndex unchanged.
        currentEntity = entity;
        if (null == currentEntity) {
            return;
        }
        // Records the index that is now on screen, for showError to restore.
        shownIndex = currentIndex;
        // Each new question starts in its unanswered state, with the answer, analysis and
        // previous/next buttons hidden and confirm shown.
        layoutAnswer.setVisibility(View.GONE);
        layoutAnalysis.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.VISIBLE);
        tvPre.setVisibility(View.GONE);
        tvNext.setVisibility(View.GONE);
        // The position is shown 1-based, so index 2 of 5 reads "3/5".
        tvPos.setText((currentIndex + 1) + "/" + topicCount);

        TopicsEntity topic = entity.getTopicsObj();
        // Only type ids 1 to 3 set the badge. Any other id clears its label and background.
        switch (topic.getTypeId()) {
            case 1:
                mTvTopicType.setText("判");
                mTvTopicType.setTextColor(getResources().getColor(R.color.primaryBlue));
                mTvTopicType.setBackgroundResource(R.drawable.shape_topic_type_judage);
                break;
            case 2:
                mTvTopicType.setText("单");
                mTvTopicType.setTextColor(getResources().getColor(R.color.green));
                mTvTopicType.setBackgroundResource(R.drawable.shape_topic_type_single);
                break;
            case 3:
                mTvTopicType.setText("多");
                mTvTopicType.setTextColor(getResources().getColor(R.color.primaryYellow));
                mTvTopicType.setBackgroundResource(R.drawable.shape_topic_type_multi);
                break;
            default:
                mTvTopicType.setText("");
                mTvTopicType.setBackgroundResource(0);
                break;
        }
        WebViewHelper.loadContent(wvContent, topic.getContent(), true);// 题干内容
        List<String> answers = ((WrongTopicContract.WrongTopicPresenter) mvpPresenter).loadTopicAnswers(this, topic);// 选项内容

        // Options are laid out in two columns, and a new adapter is built for every question.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 2);
        rvAnswer.setLayoutManager(layoutManager);
        final AnswerChoiceAdapter adapter = new AnswerChoiceAdapter(answers, topic);
        rvAnswer.setAdapter(adapter);
        // 选项点击事件
        adapter.setOnItemClickListener((quickAdapter, view, position) -> selectOption(adapter, topic, quickAdapter, view, position));
        WebViewHelper.loadContent(wvAnalysis, topic.getAnalysis(), true);// 分析内容
        tvAnswer.setText(topic.getAnswer());
    }

    private static void selectOption(AnswerChoiceAdapter adapter, TopicsEntity topic, BaseQuickAdapter quickAdapter, View view, int position) {
        // Type 3 lets several options be toggled on, while every other type is passed as single
        // choice.
        boolean isMul = 3 == topic.getTypeId();// 题型 3 为多选
        adapter.toggleAnswer(position, isMul);
    }

    /**
     * 列表位置选择对话框
     */
    private void initTopicPosDialog() {
        // Builds the bottom sheet once. The adapter starts with no data and is filled each time
        // the sheet opens.
        topicSheetDialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.hw_dialog_select_topic, null);
        RecyclerView rvList = (RecyclerView) view.findViewById(R.id.rv_list);// 题目序号列表
        // Question numbers are shown five per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 5));

        topicPosAdapter = new TopicSelectAdapter(null);
        topicPosAdapter.setOnItemClickListener((adapter, itemView, position) -> onTopicPosSelected(adapter, itemView, position));
        rvList.setAdapter(topicPosAdapter);
        topicSheetDialog.setContentView(view);
        // Clears the bottom sheet container's background so the inflated layout's own shape shows.
        topicSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    private void onTopicPosSelected(BaseQuickAdapter adapter, View itemView, int position) {
        // Jumps to the tapped position and loads it. showError rolls back if the load fails.
        topicSheetDialog.dismiss();
        currentIndex = position;
        ((WrongTopicContract.WrongTopicPresenter) mvpPresenter).markTopic(this, subjectId, currentIndex);
    }

    @Override
    protected void onDestroy() {
        // Releases both WebViews through the helper before the base class finishes destruction.
        WebViewHelper.release(wvContent);
        WebViewHelper.release(wvAnalysis);
        super.onDestroy();
    }
    /**
     * Returns this activity as the view, and getMvpView delegates to it.
     */
    protected WrongTopicContract.WrongTopicView buildView() {
        return this;
    }
}
