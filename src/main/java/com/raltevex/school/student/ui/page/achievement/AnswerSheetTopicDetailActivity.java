/*
 * Shows the solution for one topic of an answer sheet and lets the student step between topics.
 * initView takes the paper id, index range and type that the injector filled in, remembers the
 * starting index and asks the presenter to load that topic. The previous and next buttons move
 * currentIndex by one and ask again. The presenter answers through showAnswerTopicDetail, which
 * renders everything and updates the counter, or through showError, which puts currentIndex back
 * to the last topic shown.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.ImgDetailActivity;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.data.entity.AnswerTopicDetailEntity;
import com.raltevex.school.student.homework.widget.webview.WebViewHelper;
import com.raltevex.school.student.ui.contract.AnswerTopicDetailContract;
import com.raltevex.school.student.ui.presenter.AnswerTopicDetailPresenter;

import java.util.List;

/**
 * Router path under which this activity is opened; the num, min, max, type and id extras are
 * copied in by the autowired injector.
 */
@Route(path = "/app/AnswerSheetTopicDetailActivity")
public class AnswerSheetTopicDetailActivity extends MvpActivity implements AnswerTopicDetailContract.View2 {
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.wv_topic_content)
    WebView mWvContent;
    @BindView(R.id.ll_topic_solution)
    View mSolution;
    @BindView(R.id.ll_topic_img_solution)
    View mImgSolution;
    @BindView(R.id.tv_correct_answer)
    TextView mTvCorrectAnswer;
    @BindView(R.id.tv_student_answer)
    TextView mTvStudentAnswer;
    @BindView(R.id.iv_topic_analysis)
    ImageView mIvAnswerImg;
    @BindView(R.id.ll_topic_analysis)
    View mAnalysisView;
    @BindView(R.id.wv_topic_analysis)
    WebView mWvAnalysis;
    @BindView(R.id.tv_topic_page_index)
    TextView mTvIndex;
    @BindView(R.id.tv_paper_last_topic)
    TextView mBtnLastTopic;
    @BindView(R.id.tv_paper_next_topic)
    TextView mBtnNextTopic;

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_topic_detail;
    }

    /**
     * min and max bound the navigation: a button is disabled exactly when currentIndex equals its
     * matching bound; an int extra that is absent leaves the default 0.
     */
    @Autowired(name = "min")
    int minIndex;
    @Autowired(name = "max")
    int maxIndex;
    @Autowired(name = "num")
    int currentIndex;
    @Autowired(name = "id")
    String  paperId;
    @Autowired(name = "type")
    int     topicType;

    /**
     * Index of the topic whose detail was last rendered; showError restores currentIndex from it
     * so the counter doesn't drift after a failed load.
     */
    private int mShownIndex;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return asView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText("查看解析");
        // Initial panel choice only; showAnswerTopicDetail picks the panel again from whether the
        // loaded detail has an image.
        if (topicType == 8) {
            mSolution.setVisibility(View.VISIBLE);
            mImgSolution.setVisibility(View.GONE);
        } else {
            mSolution.setVisibility(View.GONE);
            mImgSolution.setVisibility(View.VISIBLE);
        }
        mShownIndex = currentIndex;
        ((AnswerTopicDetailContract.Presenter) mvpPresenter).loadAnswerTopicDetail(paperId, String.valueOf(currentIndex));
    }

    @OnClick({R.id.iv_back, R.id.tv_paper_last_topic, R.id.tv_paper_next_topic})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_paper_last_topic:
                // The index moves before the request, and showError rolls it back if the request
                // fails. Example: when showing 3 of 10, next asks for 4, and an error returns
                // currentIndex to 3.
                currentIndex--;
                ((AnswerTopicDetailContract.Presenter) mvpPresenter).loadAnswerTopicDetail(paperId, String.valueOf(currentIndex));
                break;
            case R.id.tv_paper_next_topic:
                currentIndex++;
                ((AnswerTopicDetailContract.Presenter) mvpPresenter).loadAnswerTopicDetail(paperId, String.valueOf(currentIndex));
                break;
            default:
                break;
        }
    }

    protected AnswerTopicDetailContract.Presenter newPresenter() {
        return new AnswerTopicDetailPresenter();
    }

    @Override
    public void showAnswerTopicDetail(AnswerTopicDetailEntity detail) {
        // Appends each child to the parent content with a number from 1. A child starting with <p>
        // has the number moved inside its paragraph, so <p>abc</p> becomes <p>(1) abc</p>.
        StringBuilder builder = new StringBuilder(detail.content);
        if (!CommonUtils2.isCollectionEmpty(detail.child)) {
            for(int i=1,size=detail.child.size()+1;i <size; i++) {
                AnswerTopicDetailEntity child = detail.child.get(i-1);
                if (child.content.startsWith("<p>")) {
                    builder.append("<p>(").append(i).append(") ").append(child.content.substring(3));
                } else {
                    builder.append("(").append(i).append(") ").append(child.content);
                }
            }
        }

        WebViewHelper.loadHtml(mWvContent, builder.toString(), true);
        if (TextUtils.isEmpty(detail.img)) {
            mSolution.setVisibility(View.VISIBLE);
            mImgSolution.setVisibility(View.GONE);
            // answer is read as a list whose first element is the text. If it isn't a list, is
            // empty, or that element isn't a CharSequence, the exception falls back to the whole
            // value's toString.
            try {
                mTvCorrectAnswer.setText((CharSequence) ((List) detail.answer).get(0));
            } catch (Exception e) {
                mTvCorrectAnswer.setText(detail.answer.toString());
            }

            // The answer x is shown as the not-answered label instead of the raw value.
            if ("x".equals(detail.youAnswer)) {
                mTvStudentAnswer.setText("未作答");
            } else {
                mTvStudentAnswer.setText(detail.youAnswer);
            }
        } else {
            mSolution.setVisibility(View.GONE);
            mImgSolution.setVisibility(View.VISIBLE);

            GlideUtils.loadImage(mIvAnswerImg, CommonUtils2.toResUrl(detail.img));
            // Tapping the image opens ImgDetailActivity with the same resolved URL.
            mIvAnswerImg.setOnClickListener(v -> onImageClick(detail, v));
        }

        if (TextUtils.isEmpty(detail.analysis)) {
            mAnalysisView.setVisibility(View.GONE);
        } else {
            mAnalysisView.setVisibility(View.VISIBLE);
            WebViewHelper.loadHtml(mWvAnalysis, detail.analysis, true);
        }

        // After rendering, the shown index follows currentIndex; the counter reads like 4/10.
        mShownIndex = currentIndex;
        mTvIndex.setText(currentIndex + "/" + maxIndex);
        mBtnLastTopic.setEnabled(currentIndex != minIndex);
        mBtnNextTopic.setEnabled(currentIndex != maxIndex);
    }

    private void onImageClick(AnswerTopicDetailEntity detail, View view) {
        startActivity(ImgDetailActivity.newIntent(this, CommonUtils2.toResUrl(detail.img)));
    }

    protected AnswerTopicDetailContract.View2 asView() {
        return this;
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
    public void showError(Throwable e) {
        // Restores the index and both button states to match the topic still on screen.
        currentIndex = mShownIndex;
        mBtnLastTopic.setEnabled(currentIndex != minIndex);
        mBtnNextTopic.setEnabled(currentIndex != maxIndex);
        defOnError(e);
    }

    @Override
    protected void onDestroy() {
        // Each WebView is released through WebViewHelper before the superclass tears the activity
        // down.
        WebViewHelper.destroy(mWvContent);
        WebViewHelper.destroy(mWvAnalysis);
        super.onDestroy();
    }
}
