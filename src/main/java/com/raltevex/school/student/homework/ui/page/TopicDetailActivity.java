/*
 * Shows one question with its type badge, HTML content, answer options with the student's picks
 * marked, the correct answer against the student's answer, the analysis and the knowledge points.
 * initView asks the presenter for the question, using saveNote when the entrance is "Task" and
 * updateWrongBook otherwise, and the presenter reports back through the view methods below. Only
 * the non-task path shows the delete text; confirming it calls deleteWrongBook, and a true
 * showResult posts WrongListRefreshEvent and closes the screen. Both WebViews are released in
 * onDestroy before the superclass teardown.
 */
package com.raltevex.school.student.homework.ui.page;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.entity.TopicsEntity;
import com.raltevex.school.student.common.data.entity.event.WrongListRefreshEvent;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.MessageDialog;
import com.raltevex.school.student.common.widget.MyGridLayoutManager;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.R2;
import com.raltevex.school.student.homework.data.entity.WrongBookSubjectEntity;
import com.raltevex.school.student.homework.ui.adapter.AnswerChoiceAdapter;
import com.raltevex.school.student.homework.ui.contract.WrongBookContract;
import com.raltevex.school.student.homework.ui.presenter.WrongTopicsPresenter;
import com.raltevex.school.student.homework.widget.webview.WebViewHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

@Route(path = "/hw/TopicDetailActivity")
public class TopicDetailActivity extends MvpActivity<WrongBookContract.WrongBookPresenter, WrongBookContract.WrongBookView> implements WrongBookContract.WrongBookView {
    @BindView(R2.id.tv_title_name)
    TextView mTvTopicTitle;
    @BindView(R2.id.tv_right)
    TextView mTvRightDel;

    @BindView(R2.id.tv_topic_detail_type)
    TextView mTvType;

    @BindView(R2.id.wv_topic_detail_content)
    WebView mWvContent;

    @BindView(R2.id.rv_topic_detail_answer)
    RecyclerView mRvAnswerList;

    @BindView(R2.id.tv_correct_answer)
    TextView mTvCorrectAnswer;

    @BindView(R2.id.tv_student_answer)
    TextView mTvStudentAnswer;

    @BindView(R2.id.ll_topic_detail_analysis)
    View mAnalysisView;
    @BindView(R2.id.wv_topic_detail_analysis)
    WebView mWvAnalysis;

    @BindView(R2.id.fl_knowledge_point)
    View mViewKnowledgePoint;

    @BindView(R2.id.tv_knowledge_point)
    TextView mTvKnowledgePoint;

    @BindView(R2.id.iv_choose_result)
    ImageView mIvChooseResult;

    @Autowired(name = "id")
    String topicId;

    @Autowired(name = "subject_id")
    String subjectId;
    /**
     * Only the exact value "Task" selects the note path in initView. Null or any other value,
     * including a different letter case, takes the wrong-book path and shows the delete action.
     */
    @Autowired(name = "Entrance")
    String entrance;

    @Override
    protected WrongBookContract.WrongBookPresenter createPresenter() {
        return createPresenterImpl();
    }

    @Override
    protected WrongBookContract.WrongBookView getMvpView() {
        return createMvpView();
    }

    /**
     * Because it is protected, a subclass can override it to supply another presenter;
     * createMvpView gives the same option for the view.
     */
    protected WrongBookContract.WrongBookPresenter createPresenterImpl() {
        return new WrongTopicsPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.hw_activity_topic_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTopicTitle.setText("题目解析");
        mViewKnowledgePoint.setVisibility(View.GONE);

        if ("Task".equals(entrance)) {
            mvpPresenter.saveNote(subjectId, topicId);
        } else {
            mvpPresenter.updateWrongBook(subjectId, topicId);
            mTvRightDel.setText("删除");
            mTvRightDel.setTextColor(getResources().getColor(R.color.text_gray_light));
            mTvRightDel.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void showError(Throwable throwable) {
        defOnError(throwable);
    }

    @Override
    public void showWrongBooks(List<WrongBookSubjectEntity> list) {
        // Only the first entry is used. An empty list or a null first entry leaves the screen
        // untouched, and the result image then never becomes visible, because its delayed reveal
        // is posted only at the end.
        if (CommonUtils2.isCollectionEmpty(list)) {
            return;
        }

        if (list.get(0) == null) {
            return;
        }
        TopicsEntity thisTopics = list.get(0).getTopicsObj();


        String stuAnswer = list.get(0).answer;
        String correctAnswer = thisTopics.getAnswer();


        // Type ids 1, 2 and 3 each get their own badge text, colour and background. Any other id
        // leaves the badge as the layout defines it.
        switch (thisTopics.getTypeId()) {
            case 1:
                mTvType.setText("判");
                mTvType.setTextColor(getResources().getColor(R.color.primaryBlue));
                mTvType.setBackgroundResource(R.drawable.shape_topic_type_judage);
                break;
            case 2:
                mTvType.setText("单");
                mTvType.setTextColor(getResources().getColor(R.color.green));
                mTvType.setBackgroundResource(R.drawable.shape_topic_type_single);
                break;
            case 3:
                mTvType.setText("多");
                mTvType.setTextColor(getResources().getColor(R.color.primaryYellow));
                mTvType.setBackgroundResource(R.drawable.shape_topic_type_multi);
                break;
        }

        WebViewHelper.loadHtml(mWvContent, thisTopics.getContent(), true);

        // The option labels come from the presenter, built from the type id and the trimmed
        // option-count string, and feed a two-column grid adapter.
        List<String> topicIds = mvpPresenter.loadWrongTopicIds(thisTopics.getTypeId(), thisTopics.getOptionNum().trim());

        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 2);
        mRvAnswerList.setLayoutManager(layoutManager);
        AnswerChoiceAdapter adapter = new AnswerChoiceAdapter(topicIds, thisTopics);
        mRvAnswerList.setAdapter(adapter);

        // The presenter turns the raw student answer into option indices. Each index is toggled in
        // the adapter, with the flag passed as true only for type 3.
        List<Integer> indexs = mvpPresenter.loadWrongIds(thisTopics.getTypeId(), stuAnswer);

        if (!indexs.isEmpty()) {
            for (Integer index : indexs) {
                // 类型3为多选题
                adapter.toggleAnswer(index, 3 == thisTopics.getTypeId());
            }
        }

        // The comparison is exact and order-sensitive, so "AB" against "BA" counts as wrong, and a
        // null student answer also counts as wrong.
        if (correctAnswer.equals(stuAnswer)) {
            mIvChooseResult.setSelected(true);
        } else {
            mIvChooseResult.setSelected(false);
        }

        mTvCorrectAnswer.setText(correctAnswer);
        // A null student answer, an empty one or the literal text "null" all show the not-answered
        // text.
        if (!TextUtils.isEmpty(stuAnswer) && !stuAnswer.equals("null")) {
            mTvStudentAnswer.setText(stuAnswer);
        } else {
            mTvStudentAnswer.setText("未作答");
        }


        // Without analysis HTML the whole analysis section is hidden, so no empty WebView is
        // shown.
        if (!TextUtils.isEmpty(thisTopics.getAnalysis())) {
            WebViewHelper.loadHtml(mWvAnalysis, thisTopics.getAnalysis(), true);
        } else {
            mAnalysisView.setVisibility(View.GONE);
        }

        // With no knowledge points the row stays hidden; otherwise the presenter joins them into
        // one string after the label.
        if (CommonUtils2.isCollectionEmpty(thisTopics.getKnowledges())) {
            mViewKnowledgePoint.setVisibility(View.GONE);
        } else {
            String knowledgeStr = mvpPresenter.joinKnowledge(thisTopics.getKnowledges());
            mTvKnowledgePoint.setText("知识点: " + knowledgeStr);
            mViewKnowledgePoint.setVisibility(View.VISIBLE);
        }

        // The result image appears 500 ms later. The Handler posts to the Looper of the thread
        // that calls this method.
        new Handler().postDelayed(() -> showChooseResult(), 500);
    }

    /**
     * The null check covers the delayed run arriving after the bound view fields have been
     * cleared.
     */
    private void showChooseResult() {
        if (mIvChooseResult != null) {
            mIvChooseResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResult(boolean result) {
        // On success the event lets listening lists refresh before this screen closes; on failure
        // the screen stays open and shows a toast.
        if (result) {
            EventBus.getDefault().post(new WrongListRefreshEvent());
            finish();
        } else {
            ToastUtils.showToast(this, "删除题目失败~");
        }
    }

    /**
     * The two ids are checked separately. Back finishes the screen; the right-hand text opens a
     * confirmation dialog whose confirm button starts the deletion, and no cancel action is
     * passed.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_right})
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
        if (id == R.id.tv_right) {
            new MessageDialog(this)
                    .build()
                    .setTitle("提示")
                    .setMessage("确定要删除吗？")
                    .setCancel(getString(R.string.cancel), null)
                    .setConfirm(getString(R.string.confirm), v -> deleteTopic(v))
                    .show();
        }
    }

    /**
     * The deletion is sent with topicId alone; subjectId is not passed.
     */
    private void deleteTopic(View view) {
        mvpPresenter.deleteWrongBook(topicId);
    }

    /**
     * Both WebViews are released before super.onDestroy, while the bound fields still point at
     * them.
     */
    @Override
    protected void onDestroy() {
        WebViewHelper.release(mWvContent);
        WebViewHelper.release(mWvAnalysis);
        super.onDestroy();
    }

    /**
     * This screen shows no loading indicator, so both loading hooks are empty.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    protected WrongBookContract.WrongBookView createMvpView() {
        return this;
    }
}
