/*
 * Shows one examination's score summary and a list of course scores, and opens the score report
 * when a row is tapped. Routing fills examinationId and type from the intent. initView then asks
 * the presenter to load details for examinationId. The showLoading, hideLoading, showScoreDetails
 * and showError methods implement the contract's view side. showScoreDetails fills the header from
 * allScoreMsg and builds the list, and each row click forwards the course list, that row's id and
 * class id, and both routed values to the report screen.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.data.entity.ScoreDetailsEntity;
import com.raltevex.school.student.ui.adapter.ScoreDetailAdapter;
import com.raltevex.school.student.ui.contract.ScoreDetailsContract;
import com.raltevex.school.student.ui.presenter.ScoreDetailsPresenter;
import com.raltevex.school.student.utils.TextSpanUtils;

import java.util.ArrayList;

/**
 * 考试详情
 */
@Route(path = "/app/ScoreDetailActivity")
public class ScoreDetailActivity extends MvpActivity<ScoreDetailsContract.Presenter, ScoreDetailsContract.View> implements ScoreDetailsContract.View {

    /**
     * Filled from the "examination_id" extra and null when it is absent. It is passed unchanged to
     * the presenter and to the report screen.
     */
    @Autowired(name = "examination_id")
    String  examinationId;

    /**
     * Not read on this screen; only forwarded to the report screen, where "0" disables two bottom
     * buttons.
     */
    @Autowired(name = "type")
    String type;

    @BindView(R.id.tv_title_name)
    TextView    mTvTitle;
    @BindView(R.id.tv_date)
    TextView    mTvDate;
    @BindView(R.id.tv_full_score)
    TextView    mTvFullScore;
    @BindView(R.id.tv_total_score)
    TextView    mTvTotalScore;
    @BindView(R.id.tv_class_avg)
    TextView    mTvClassAvg;
    @BindView(R.id.tv_grade_avg)
    TextView    mTvGradeAvg;
    @BindView(R.id.tv_exam_name)
    TextView    mTvExamName;
    @BindView(R.id.rv_score_list)
    RecyclerView    mRvExamList;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_examination_details;
    }

    @Override
    protected boolean isHideStateBar() {
        return true;
    }

    @Override
    protected ScoreDetailsContract.Presenter createPresenter() {
        return createScoreDetailPresenter();
    }

    @Override
    protected ScoreDetailsContract.View getMvpView() {
        return getScoreView();
    }

    /**
     * createScoreDetailPresenter and getScoreView are protected hooks, so a subclass can supply
     * its own presenter or view without overriding the base-class methods.
     */
    protected ScoreDetailsContract.Presenter createScoreDetailPresenter() {
        return new ScoreDetailsPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This is the only load call. The header and list stay empty until showScoreDetails runs.
        mvpPresenter.loadScoreDetails(examinationId);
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
    public void showScoreDetails(ScoreDetailsEntity entity) {
        mTvTitle.setText(entity.allScoreMsg.getExaminationName());
        mTvDate.setText(entity.allScoreMsg.getExaminationTime());
        // A total of 150 gives the text "满分：150分".
        mTvFullScore.setText("满分：" + entity.allScoreMsg.getTotal() + "分");
        mTvClassAvg.setText(TextSpanUtils.styleDecimal(this, String.valueOf(entity.allScoreMsg.getClassAvg()), R.style.avg_score_up, R.style.avg_score_down));
        mTvGradeAvg.setText(TextSpanUtils.styleDecimal(this, String.valueOf(entity.allScoreMsg.getGradeAvg()), R.style.avg_score_up, R.style.avg_score_down));
        mTvTotalScore.setText(String.valueOf(entity.allScoreMsg.getScore()));
        mTvExamName.setText(entity.allScoreMsg.getExamFullName());

        // Each call installs a fresh layout manager and adapter, so a second load replaces the
        // list instead of adding to it.
        mRvExamList.setLayoutManager(new LinearLayoutManager(this));
        ScoreDetailAdapter scoreDetailAdapter = new ScoreDetailAdapter(entity.getListScoreMsg());
        mRvExamList.setAdapter(scoreDetailAdapter);
        // The lambda captures entity, so a tap uses the course list from the load that built this
        // adapter.
        scoreDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            openScoreReport(entity, adapter, view, position);
        });
    }

    /**
     * The tapped row's id is sent as "position", and the report screen matches it against course
     * ids to choose its first page.
     */
    private void openScoreReport(ScoreDetailsEntity entity, BaseQuickAdapter adapter, View view, int position) {
        ARouter.getInstance()
                .build("/app/ScoreReportingActivity")
                .withSerializable("object", new ArrayList<>(entity.allScoreMsg.getCourses()))
                .withString("position", ((ScoreDetailsEntity.ListScoreEntity)adapter.getItem(position)).getId())
                .withString("type", type)
                .withString("examination_id", examinationId)
                .withString("class_id", ((ScoreDetailsEntity.ListScoreEntity)adapter.getItem(position)).getClassId())
                .navigation();
    }

    @Override
    public void showError(Throwable e) {
        defOnError(e);
    }

    /**
     * Only the back icon is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.iv_back)
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    protected ScoreDetailsContract.View getScoreView() {
        return this;
    }
}
