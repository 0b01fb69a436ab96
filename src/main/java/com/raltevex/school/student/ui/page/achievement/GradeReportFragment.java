/*
 * Shows one student's score report for a course within an exam. initView reads the exam, class and
 * course ids from the fragment arguments and asks the presenter to load the course analysis.
 * createArguments builds the Bundle that initView reads, so both must use the same keys. The
 * result comes back through showAnalyseCourse. It feeds four score bands to the chart as labels
 * and counts, and fills three text views with the student, average and grade scores. A null result
 * shows the empty layout instead.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.BaseMvpFragment;
import com.raltevex.school.student.data.entity.AnalyseCourseEntity;
import com.raltevex.school.student.ui.contract.AnalyseCourseContract;
import com.raltevex.school.student.ui.presenter.AnalyseScoreCoursePresenter;
import com.raltevex.school.student.ui.widget.ScoreChart;

import java.util.LinkedList;
import java.util.List;

public class GradeReportFragment extends BaseMvpFragment<AnalyseCourseContract.Presenter, AnalyseCourseContract.View2> implements AnalyseCourseContract.View2 {
    @BindView(R.id.tv_stu_score)
    TextView mTvScore;
    @BindView(R.id.tv_average_score)
    TextView mTvAvgScore;
    @BindView(R.id.tv_total_score)
    TextView mTvGradeScore;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.scorechart)
    ScoreChart scoreChart;
    private String examinationId;
    private String courseId;
    private String classId;
    /**
     * Chart labels, one per score band, in the order poor, fair, good, excellent. The list is
     * cleared and refilled in place for each result.
     */
    private List<String> scoreRanges = new LinkedList<>();
    /**
     * Band counts, index-aligned with scoreRanges. Each result replaces this list with a new one
     * rather than refilling it.
     */
    private List<Double> rates = new LinkedList<>();

    @Override
    protected AnalyseCourseContract.Presenter createPresenter() {
        // Delegates to newPresenter, which is protected, so a subclass can supply another
        // presenter.
        return newPresenter();
    }

    @Override
    protected AnalyseCourseContract.View2 getMvpView() {
        return asView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_score_report;
    }

    /**
     * The keys written here are the same ones initView reads back.
     */
    public static Bundle createArguments(String examination_id, String class_id, String course_id) {
        Bundle bundle = new Bundle();
        bundle.putString("examination_id", examination_id);
        bundle.putString("class_id", class_id);
        bundle.putString("course_id", course_id);
        return bundle;
    }

    @Override
    protected void initView(View view) {
        // Without arguments the three ids stay null, but loadReport still runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            examinationId = bundle.getString("examination_id");
            courseId = bundle.getString("course_id");
            classId = bundle.getString("class_id");
        }
        loadReport();
    }

    private void loadReport() {
        // Runs once from initView. The result arrives later in showAnalyseCourse or in showError.
        mvpPresenter.loadAnalyseCourse(getContext(), examinationId, classId, courseId);
    }


    // 获取相应的presenter接口
    protected AnalyseCourseContract.Presenter newPresenter() {
        return new AnalyseScoreCoursePresenter();
    }

    @Override
    public void showAnalyseCourse(AnalyseCourseEntity entity) {
        // A null entity only reveals the empty layout. The chart and the texts keep whatever they
        // showed before.
        if (entity == null) {
            empty.setVisibility(View.VISIBLE);
        } else {
            AnalyseCourseEntity.ExamRate poorObj = entity.getPoorObj();
            AnalyseCourseEntity.ExamRate fairObj = entity.getFairObj();
            AnalyseCourseEntity.ExamRate goodObj = entity.getGoodObj();
            AnalyseCourseEntity.ExamRate excellentObj = entity.getExcellentObj();
            // Counts are added in band order. For example, band counts of 3, 10, 15 and 2 become
            // [3.0, 10.0, 15.0, 2.0], matching scoreRanges by index.
            List<Double> datas = new LinkedList<>();
            datas.add(Double.valueOf(poorObj.getNum()));
            datas.add(Double.valueOf(fairObj.getNum()));
            datas.add(Double.valueOf(goodObj.getNum()));
            datas.add(Double.valueOf(excellentObj.getNum()));
            rates = datas;
            scoreRanges.clear();
            // Each label is "min-max", e.g. "60-79". Only the last band gets the unit suffix (分),
            // so the chart shows the unit once.
            scoreRanges.add(poorObj.getMinScore() + "-" + poorObj.getMaxScore());
            scoreRanges.add(fairObj.getMinScore() + "-" + fairObj.getMaxScore());
            scoreRanges.add(goodObj.getMinScore() + "-" + goodObj.getMaxScore());
            scoreRanges.add(excellentObj.getMinScore() + "-" + excellentObj.getMaxScore() + "(分)");
            scoreChart.updateChart(scoreRanges, rates);
            mTvScore.setText(entity.getStuScore());
            // Appending an empty string makes the average a String, so setText always receives
            // text whatever type the average has.
            mTvAvgScore.setText(entity.getAvgMarks() + "");
            mTvGradeScore.setText(entity.getGradeAvgMarks());
        }
    }

    @Override
    public void showError(Throwable throwable) {
        defOnError(throwable);
    }

    /**
     * Left empty: this screen shows no progress indicator while loading.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    // 获取相应的view接口
    protected AnalyseCourseContract.View2 asView() {
        return this;
    }
}
