/*
 * Shows how a student did on an answer sheet: an accuracy percentage, a score ring, and a
 * five-column grid with one cell per question marked correct (1) or wrong (2). An empty subjectId
 * chooses homework mode, where the presenter loads reports for reportId and studentId and the view
 * callback showReports builds the grid and score. Otherwise it runs in wrong-book mode, where the
 * grid is built locally from questionCount and correctIndexes. Both paths end in showScore, which
 * sets the percentage text and ring, then applyScoreColor, which colours the accuracy labels by
 * score band.
 */
package com.raltevex.school.student.homework.ui.page;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.common.widget.ScoreCircle;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.SheetReportObj;
import com.raltevex.school.student.homework.ui.adapter.AnswerSheetResultAdapter;
import com.raltevex.school.student.homework.ui.contract.SheetReportContract;
import com.raltevex.school.student.homework.ui.presenter.TaskReportListPresenter;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡答题情况展示界面
 */
@Route(path = "/hw/AnswerSheetResultActivity")
public class AnswerSheetResultActivity extends MvpActivity implements SheetReportContract.SheetReportView {

    @Autowired(name = "title")
    String title;
    @Autowired(name = "name")
    String studentName;
    @Autowired(name = "type")
    String typeLabel;
    @Autowired(name = "student_id")
    String studentId;
    @Autowired(name = "id")
    String reportId;
    /**
     * Holds the "other" extra. In homework mode it is rewritten to MM-dd HH:mm form, and in
     * wrong-book mode it is shown unchanged in tvHint.
     */
    @Autowired(name = "other")
    String startTime;
    @Autowired(name = "complete_time")
    String endTime;
    @Autowired(name = "subject_id")
    String subjectId;
    /**
     * Used only in wrong-book mode, as the number of grid cells and the denominator of the
     * accuracy.
     */
    @Autowired(name = "count")
    int questionCount;
    /**
     * In wrong-book mode this holds the zero-based indexes of the questions answered correctly.
     * showReports clears it and refills it, and only its size is read for scoring.
     */
    @Autowired(name = "list")
    ArrayList<Integer> correctIndexes;
    @Autowired(name = "Entrance")
    String entrance;

    private TextView tvTitle;// 答题情况
    private TextView tvSecondTitle;// 副标题
    private TextView tvHint;// 提示
    private ScoreCircle scoreCircle;// 得分环
    private TextView tvAccuracy;// 准确率
    private TextView tvAccuracyRate;// 准确率
    private TextView tvTopicNum;// 回答正确的题数
    private RecyclerView rvResultNumList;// 答题结果数列表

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
        return R.layout.hw_activity_answer_sheet_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bindViews();//绑定视图
        // Five cells per row, so with 12 questions the grid has three rows of 5, 5 and 2.
        rvResultNumList.setLayoutManager(new GridLayoutManager(this, 5));// 设置排列方式

        // The mode depends only on whether subjectId is empty. ExerciseActivity sends a
        // subject_id, so it reaches the else branch.
        if (TextUtils.isEmpty(subjectId)) { // 作业答题情况
            SheetReportContract.SheetReportPresenter presenter = ((SheetReportContract.SheetReportPresenter) mvpPresenter);
            // The grid and score are not drawn here. showReports, this view's callback, builds
            // them from the loaded reports.
            presenter.loadReport(reportId, studentId);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            // Both times share one try block. If startTime fails to parse, endTime is never
            // converted, and any time that fails keeps its original string.
            try {
                if (!TextUtils.isEmpty(startTime)) {
                    startTime = DateUtils.formatDate(DateUtils.parseDate(startTime, DateUtils.detectDatePattern(startTime)), "MM-dd HH:mm");
                }
                if (!TextUtils.isEmpty(endTime)) {
                    endTime = DateUtils.formatDate(DateUtils.parseDate(endTime, DateUtils.detectDatePattern(endTime)), "MM-dd HH:mm");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The subtitle reads "start 至 end", using the reformatted times when parsing
            // succeeded.
            tvSecondTitle.setText(startTime + " 至 " + endTime);
            tvHint.setBackgroundResource(R.drawable.shape_green_9_lt_corners);
            tvHint.setTextColor(getResources().getColor(R.color.white));
            tvHint.setPadding(org.xclcharts.common.DensityUtil.dip2px(this, 6f), 0, org.xclcharts.common.DensityUtil.dip2px(this, 6f), 0);
            tvHint.setText(typeLabel);
        } else { // 错题本答题情况
            if (!TextUtils.isEmpty(studentName)) {
                tvSecondTitle.setText(studentName);
            }
            if (!TextUtils.isEmpty(startTime)) {
                tvHint.setText(startTime);
            }
            // isTask is false, so tvTopicNum is left untouched in this mode.
            showScore(questionCount, false);
            List<SheetReportObj> mList = new ArrayList<>();
            // This marks cell i correct when index i is in the list. For example, count 4 with
            // list [0, 2] gives 1, 2, 1, 2. contains(i) boxes i to an Integer, so it matches the
            // Integer elements by value.
            for (int i = 0; i < questionCount; i++) {
                SheetReportObj report = new SheetReportObj();
                if (correctIndexes.contains(i)) {
                    report.correct = 1;
                } else {
                    report.correct = 2;
                }
                mList.add(report);
            }
            AnswerSheetResultAdapter adapter = new AnswerSheetResultAdapter(this, mList);
            rvResultNumList.setAdapter(adapter);
        }
        setupListeners();
    }

    private void bindViews() {
        // Sets the window to fullscreen before the views are looked up. The fields below must be
        // bound before initView uses them.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        tvTitle = ((TextView) findViewById(R.id.tv_title));
        tvSecondTitle = ((TextView) findViewById(R.id.tv_second_title));
        tvHint = ((TextView) findViewById(R.id.tv_hint));
        scoreCircle = ((ScoreCircle) findViewById(R.id.sc_sheet_progress));
        tvTopicNum = ((TextView) findViewById(R.id.tv_topic_num));
        tvAccuracy = ((TextView) findViewById(R.id.tv_accuracy));
        tvAccuracyRate = ((TextView) findViewById(R.id.tv_accuracy_rate));

        rvResultNumList = (RecyclerView) findViewById(R.id.rv_result_num_list);// 答题结果数列表
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void setupListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));
    }

    /**
     * This method is protected so a subclass can supply a different presenter. createPresenter
     * delegates to it.
     */
    protected SheetReportContract.SheetReportPresenter buildPresenter() {
        return new TaskReportListPresenter();
    }

    @Override
    public void showReports(List<SheetReportObj> reports) {
        // The list may be null when no list extra was sent. It is cleared so that repeated calls
        // do not add to earlier counts.
        if (correctIndexes == null) {
            correctIndexes = new ArrayList<>();
        }
        correctIndexes.clear();
        for (SheetReportObj report : reports) {
            if (report.correct == 1) {
                // The value 1 is added rather than an index. Only the list's size matters
                // afterwards, so each correct report adds exactly one entry.
                correctIndexes.add(report.correct);
            } else {
                // Any correct value other than 1 is set to 2, so the adapter sees only the two
                // states.
                report.correct = 2;
            }
        }

        // In homework mode the total is the number of reports returned, not questionCount.
        showScore(reports.size(), true);
        AnswerSheetResultAdapter adapter = new AnswerSheetResultAdapter(this, reports);
        rvResultNumList.setAdapter(adapter);
        // Questions can be opened only when the entrance is not "Exercise".
        if (!entrance.equals("Exercise")) {
            // 条目点击监听
            adapter.setOnItemClickListener((quickAdapter, view, position) -> onAnswerItemClicked(quickAdapter, view, position));
        }
    }

    /**
     * Opens the topic detail screen for the tapped report's topic. It passes reportId under
     * subject_id and tags the entrance as "Task".
     */
    private void onAnswerItemClicked(BaseQuickAdapter adapter, View view, int position) {
        ARouter
                .getInstance()
                .build("/hw/TopicDetailActivity")
                .withString("Entrance", "Task")
                .withString("id", ((SheetReportObj) adapter.getItem(position)).topicsObj.getId())
                .withString("subject_id", reportId)
                .navigation();
    }

    @Override
    public void showError(Throwable ex) {
        defOnError(ex);
    }

    // 展示准确率和得分环
    private void showScore(int totalNum, boolean isTask) {
        // totalNum is the total question count, not the number correct. An empty or null index
        // list shows 0% and never reaches the division.
        if (CommonUtils2.isCollectionEmpty(correctIndexes)) {
            tvAccuracy.setText("0%");
            scoreCircle.setScore(totalNum, 0);
            if (isTask) {
                tvTopicNum.setText(Html.fromHtml("<font color=#11D6B7>" +"0" + "</font>/" + totalNum));
            }
            applyScoreColor(0, totalNum);
        } else {
            // 计算准确率 并展示
            double accuracy = new BigDecimal(Double.toString(correctIndexes.size())).divide(new BigDecimal(Double.toString(totalNum)), 2, BigDecimal.ROUND_UP).doubleValue();
            // The accuracy is the correct count divided by totalNum, rounded up to two decimals.
            // For example, 7 of 9 is 0.777…, which becomes 0.78 and is shown as 78% by the
            // locale's percent format.
            NumberFormat percentFormat = NumberFormat.getPercentInstance();
            tvAccuracy.setText(percentFormat.format(accuracy));
            // The ring takes the total first and the correct count second.
            scoreCircle.setScore(totalNum, correctIndexes.size());
            if (isTask) {
                tvTopicNum.setText(Html.fromHtml("<font color=#11D6B7>" + correctIndexes.size() + "</font>/" + totalNum));
            }
            applyScoreColor(correctIndexes.size(), totalNum);
        }
    }

    private void applyScoreColor(int correctNum, int totalNum) {
        // The score is a whole-number percentage truncated toward zero, and it is 0 when totalNum
        // is 0. Its bands are 90 and above green, 80–89 blue, 60–79 yellow, and red below that.
        // For example, 7 of 9 gives 700/9 = 77, which is yellow, although the text shows 78%.
        int score = totalNum == 0 ? 0 : correctNum * 100 / totalNum;
        int color;
        if (score >= 90) {
            color = getResources().getColor(R.color.pro_gradient_end_green);
        } else if (score >= 80) {
            color = getResources().getColor(R.color.pro_gradient_end_blue);
        } else if (score >= 60) {
            color = getResources().getColor(R.color.pro_gradient_end_yellow);
        } else {
            color = getResources().getColor(R.color.pro_gradient_end_red);
        }

        tvAccuracy.setTextColor(color);
        tvAccuracyRate.setTextColor(color);
    }

    /**
     * Returns this activity as the view, and getMvpView delegates to it.
     */
    protected SheetReportContract.SheetReportView buildView() {
        return this;
    }

    /**
     * Loading is not indicated on this screen, so both loading callbacks do nothing.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }
}
