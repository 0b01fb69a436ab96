/*
 * Displays one question from a paper. The activity is opened by route path, with the paper id and
 * the question id as extras. initView sets the title and asks the presenter for the question.
 * showPaperTopics then fills the type badge, renders the stem and numbered sub-questions as HTML
 * in one WebView, shows the first knowledge point, and either renders the analysis in a second
 * WebView or hides that section. Both WebViews are released in onDestroy before the superclass
 * teardown.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.data.entity.PaperTopicsEntity;
import com.raltevex.school.student.data.entity.ProblemEntity;
import com.raltevex.school.student.homework.widget.webview.WebViewHelper;
import com.raltevex.school.student.ui.contract.PaperTopicsContract;
import com.raltevex.school.student.ui.presenter.PaperTopicsPresenter;

@Route(path = "/app/PaperDetailsActivity")
public class PaperDetailsActivity extends MvpActivity<PaperTopicsContract.Presenter, PaperTopicsContract.View2> implements PaperTopicsContract.View2 {
    /**
     * Set from the "id" extra by the ARouter injector, not by this class.
     */
    @Autowired(name = "id")
    String paperId;
    @Autowired(name = "id1")
    String paperTopicId;
    @BindView(R.id.tv_topic_type)
    TextView mTopicType;
    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.tv_knowledge)
    TextView mTvKnowledgeView;
    @BindView(R.id.wv_analysis)
    WebView mWvAnalysis;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.ll_analysis)
    View mAnalysisView;

    @Override
    protected PaperTopicsContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected PaperTopicsContract.View2 getMvpView() {
        return asView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_paper_details;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitleName.setText("题目详情");
        // Passes the injected ids straight through, so they must be set before initView runs. The
        // result returns through showPaperTopics.
        mvpPresenter.loadPaperTopics(paperId, paperTopicId);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    // 获取相应的presenter接口
    protected PaperTopicsContract.Presenter newPresenter() {
        return new PaperTopicsPresenter();
    }
    @Override
    public void showPaperTopics(PaperTopicsEntity entity) {
        // typeId is parsed as an integer. Values 1, 2 and 3 each get a fixed badge text, colour
        // and background. Any other value shows the first character of the type name, with the
        // colour and background of case 2.
        switch (Integer.valueOf(entity.getTypeId())) {
            case 1:
                mTopicType.setText("判");
                mTopicType.setTextColor(getResources().getColor(R.color.primaryBlue));
                mTopicType.setBackgroundResource(R.drawable.shape_topic_type_judage);
                break;
            case 2:
                mTopicType.setText("单");
                mTopicType.setTextColor(getResources().getColor(R.color.green));
                mTopicType.setBackgroundResource(R.drawable.shape_topic_type_single);
                break;
            case 3:
                mTopicType.setText("多");
                mTopicType.setTextColor(getResources().getColor(R.color.primaryYellow));
                mTopicType.setBackgroundResource(R.drawable.shape_topic_type_multi);
                break;
            default:
                mTopicType.setText(entity.getTypeName().substring(0, 1));
                mTopicType.setTextColor(getResources().getColor(R.color.green));
                mTopicType.setBackgroundResource(R.drawable.shape_topic_type_single);
        }

        // 拼接题干
        StringBuilder builder = new StringBuilder(entity.getContent());
        if (!CommonUtils2.isCollectionEmpty(entity.child)) {
            // i starts at 1 so it doubles as the displayed number: the first child is labelled
            // (1), the second (2).
            for (int i = 1; i < entity.child.size() + 1; i++) {
                PaperTopicsEntity child = entity.child.get(i - 1);
                // A child starting with <p> loses those three characters, and a new <p> is opened
                // before its number. So "<p>abc" becomes "<p>(1) abc" and the number stays inside
                // the paragraph. Other children are appended inline.
                if (child.getContent().startsWith("<p>")) {
                    builder.append("<p>(").append(i).append(") ").append(child.getContent().substring(3));
                } else {
                    builder.append("(").append(i).append(") ").append(child.getContent());
                }
            }
        }
        // The stem and all sub-questions are rendered as a single HTML document in the content
        // WebView.
        WebViewHelper.loadHtml(mWvContent, builder.toString(), true);

        //知识点
        if (!CommonUtils2.isCollectionEmpty(entity.getKnowledge())) {
            mTvKnowledgeView.setText("知识点：" + entity.getKnowledge().get(0).getName());
        }
        //解析
        if (TextUtils.isEmpty(entity.getAnalysis())) {
            mAnalysisView.setVisibility(View.GONE);
        } else {
            WebViewHelper.loadHtml(mWvAnalysis, entity.getAnalysis(), true);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        defOnError(throwable);
    }

    // 获取相应的view接口
    protected PaperTopicsContract.View2 asView() {
        return this;
    }

    @Override
    public void showLoading() {
        // Presenter loading callbacks show and dismiss the running dialog.
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }


    @Override
    protected void onDestroy() {
        // Both WebViews are released even if showPaperTopics never ran, so the analysis view is
        // freed whether or not it loaded content.
        WebViewHelper.release(mWvContent);
        WebViewHelper.release(mWvAnalysis);
        super.onDestroy();
    }


}
