/*
 * Shows four result sections for one examination, class and course. initView reads the three ids
 * from the arguments and asks the presenter to load them, and the results arrive through the show
 * callbacks. Problems fill a wrapping layout whose container is resized once its line count is
 * known. The small-question, knowledge and topic-analysis lists each show at most four rows until
 * their expand bar is tapped, which swaps the full list into the adapter.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.BaseMvpFragment;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.widget.AutoLineFeedLayoutManager;
import com.raltevex.school.student.data.entity.KnowledgeEntity;
import com.raltevex.school.student.data.entity.ProblemEntity;
import com.raltevex.school.student.data.entity.SmallQuestionEntity;
import com.raltevex.school.student.data.entity.TopicAnalysisObj;
import com.raltevex.school.student.ui.adapter.KnowledgeAdapter;
import com.raltevex.school.student.ui.adapter.ProblemAdapter;
import com.raltevex.school.student.ui.adapter.SmallQuestionAdapter;
import com.raltevex.school.student.ui.adapter.TopicAnalysisAdapter;
import com.raltevex.school.student.ui.contract.ProblemAnalysisContract;
import com.raltevex.school.student.ui.presenter.AnalyseScorePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 答卷情况
 */
public class AnswerSituationFragment extends BaseMvpFragment implements ProblemAnalysisContract.View2 {

    @BindView(R.id.rv_poor)
    RecyclerView mRvPoor;
    @BindView(R.id.ll_knowledge_view)
    View         mLlKnowledgeView;
    @BindView(R.id.rv_small_topic)
    RecyclerView mRvSmallTopic;
    @BindView(R.id.rv_topic)
    RecyclerView mRvTopic;
    @BindView(R.id.rv_knowledge)
     RecyclerView mRvKnowledge;

    @BindView(R.id.tv_open_other)
    RelativeLayout tv_open_other;
    @BindView(R.id.tv_open_topic)
    RelativeLayout mTvTopicOpen;
    @BindView(R.id.tv_open_small)
    RelativeLayout tv_open_small;
    private SmallQuestionAdapter    smallTopicAdapter;
    /**
     * Preview lists: each starts empty, is replaced by the incoming list when that has four or
     * fewer items, and otherwise gets the first four appended.
     */
    private List<SmallQuestionEntity> smallQuestions = new ArrayList<>();
    private TopicAnalysisAdapter    topicAdapter;
    private List<TopicAnalysisObj>    topicAnalysisList = new ArrayList<>();
    private KnowledgeAdapter        knowledgeAdapter;
    private List<KnowledgeEntity>     knowledgeList = new ArrayList<>();
    private String  examinationId;
    private String  classId;
    private String  courseId;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_answer;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return asView();
    }

    /**
     * Parameters arrive as examination, class, course; the keys written here must match the ones
     * initView reads.
     */
    public static Bundle createArguments(String examinationId,String classId,String courseId)
    {
        Bundle bundle=new Bundle();
        bundle.putString("examination_id",examinationId);
        bundle.putString("course_id",courseId);
        bundle.putString("class_id",classId);
        return bundle;
    }

    @Override
    protected void initView(View view) {
        Bundle  bundle=this.getArguments();
        // Without arguments no ids are set and nothing is requested, so every section stays empty.
        if (bundle!=null)
        {
             examinationId=bundle.getString("examination_id");
             courseId=bundle.getString("course_id");
             classId=bundle.getString("class_id");
            ((ProblemAnalysisContract.Presenter) mvpPresenter).loadProblems(getContext(),examinationId,classId,courseId);
        }
    }

    protected ProblemAnalysisContract.Presenter newPresenter() {
        return new AnalyseScorePresenter();
    }

    @Override
    public void showProblems(List<ProblemEntity> list) {

        // Each call installs a new AutoLineFeedLayoutManager and adapter, so adjustKnowledgeHeight
        // reads the lines of the latest list.
        mRvPoor.setLayoutManager(new AutoLineFeedLayoutManager());
        ProblemAdapter problemAdapter = new ProblemAdapter(list);
        mRvPoor.setAdapter(problemAdapter);
        // The line count is read 200 ms later, after the items have had a chance to be laid out;
        // the Handler posts to the calling thread's looper.
        new Handler().postDelayed(()->adjustKnowledgeHeight(),200);
    }
    private void adjustKnowledgeHeight() {
        int maxLine = ((AutoLineFeedLayoutManager) mRvPoor.getLayoutManager()).getLineCount();
        int itemHeight = ((AutoLineFeedLayoutManager) mRvPoor.getLayoutManager()).getLineHeight();
        // The cast requires the parent of mLlKnowledgeView to be a LinearLayout, otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlKnowledgeView.getLayoutParams();
        // The height is the line count plus one and a half lines, then truncated: 3 lines of 40 px
        // give (3 + 1.5) * 40 = 180 px.
        params.height = (int) ((maxLine + 1.5) * itemHeight);
        mLlKnowledgeView.setLayoutParams(params);
    }

    @Override
    public void showSmallQuestions(List<SmallQuestionEntity> smallQuestion) {
        // Example: 6 items show the first 4 with the expand bar visible, and tapping the bar shows
        // all 6. With 4 or fewer items the bar is hidden.
        if (smallQuestion.size()<=4)
        {
            tv_open_small.setVisibility(View.GONE);
            smallQuestions=smallQuestion;
        }
        else
        {
            tv_open_small.setVisibility(View.VISIBLE);
            for (int i = 0; i <4 ; i++) {
                smallQuestions.add(smallQuestion.get(i));
            }
        }
        // Vertical scrolling is turned off so the list doesn't scroll on its own.
        mRvSmallTopic.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        smallTopicAdapter = new SmallQuestionAdapter(smallQuestions);
        mRvSmallTopic.setAdapter(smallTopicAdapter);

        // The listener captures the full incoming list, not the preview.
        tv_open_small.setOnClickListener(v -> expandSmallQuestions(smallQuestion,v));
    }



    /**
     * Replaces the preview with the full list, hands it to the adapter and redraws; the bar is
     * hidden, so expanding happens once per load.
     */
    private void expandSmallQuestions(List smallQuestion, View v) {
        tv_open_small.setVisibility(View.GONE);
        smallQuestions=smallQuestion;
        smallTopicAdapter.setNewData(smallQuestions);
        smallTopicAdapter.notifyDataSetChanged();
    }

    @Override
    public void showKnowledge(List<KnowledgeEntity> knowledgeEntities) {

        // Same four-row preview rule as the small questions, with tv_open_other as the expand bar.
        if (knowledgeEntities.size()<=4)
        {
            tv_open_other.setVisibility(View.GONE);
            knowledgeList=knowledgeEntities;
        }else
        {
            tv_open_other.setVisibility(View.VISIBLE);
            for (int i = 0; i <4 ; i++) {
                knowledgeList.add(knowledgeEntities.get(i));
            }
        }
        mRvKnowledge.setLayoutManager(new LinearLayoutManager(getContext())
                {@Override public boolean canScrollVertically() { return false; }}
        );
        knowledgeAdapter = new KnowledgeAdapter(knowledgeList);
        mRvKnowledge.setAdapter(knowledgeAdapter);

        tv_open_other.setOnClickListener(v -> expandKnowledge(knowledgeEntities,v));

    }

    private void expandKnowledge(List knowledgeEntities, View v) {
        tv_open_other.setVisibility(View.GONE);
        knowledgeList=knowledgeEntities;
        knowledgeAdapter.setNewData(knowledgeList);
        knowledgeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTopicAnalysis(List<TopicAnalysisObj> topicAnalysis) {
        // Same preview rule again, with mTvTopicOpen as the bar.
        if (topicAnalysis.size()<=4)
        {
            mTvTopicOpen.setVisibility(View.GONE);
            topicAnalysisList=topicAnalysis;
        }else
        {
            mTvTopicOpen.setVisibility(View.VISIBLE);
            for (int i = 0; i <4 ; i++) {
                topicAnalysisList.add(topicAnalysis.get(i));
            }
        }
            mRvTopic.setLayoutManager(new LinearLayoutManager(getContext())
            {@Override public boolean canScrollVertically() { return false; }}
    );
            topicAdapter = new TopicAnalysisAdapter(topicAnalysisList);
            mRvTopic.setAdapter(topicAdapter);

        mTvTopicOpen.setOnClickListener(v -> expandTopicAnalysis(topicAnalysis,v));
    }

    private void expandTopicAnalysis(List topicAnalysis, View v) {
        mTvTopicOpen.setVisibility(View.GONE);
        topicAnalysisList=topicAnalysis;
        topicAdapter.setNewData(topicAnalysisList);
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * This fragment shows no loading indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Errors get the base class's default handling; no state is rolled back here.
     */
    @Override
    public void showError(Throwable e) {
        defOnError(e);
    }

    protected ProblemAnalysisContract.View2 asView() {
        return this;
    }
}
