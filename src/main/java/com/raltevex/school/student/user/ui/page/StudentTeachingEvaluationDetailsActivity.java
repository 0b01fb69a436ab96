/*
 * Lets a student rate one teacher in a survey by building a question form from the survey detail,
 * tracking the answers and submitting them. initView asks the presenter for the detail, and
 * showDetails inflates one topic view per question, with option rows and, for question type "3", a
 * text input with a length counter. Option taps update each option's state and the question's
 * ans_state through OptionClickListener, and text edits do the same through onAnswerChanged.
 * Submitting checks every question's ans_state, collects the selected options, asks for
 * confirmation and sends a StudentEvaluateReq; showMessage then shows a toast, posts an RxEvent
 * and closes the screen.
 */
package com.raltevex.school.student.user.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.event.RxEvent;
import com.raltevex.school.student.common.widget.CallbackTextWatcher;
import com.raltevex.school.student.common.widget.CommonDialog;
import com.raltevex.school.student.common.widget.MessageDialog;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.data.entity.OptionsEntity;
import com.raltevex.school.student.user.data.entity.QusSurveyQuestionsEntity;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationDetailsEntity;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationEntity;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationListEntity;
import com.raltevex.school.student.user.data.entity.request.StudentEvaluateReq;
import com.raltevex.school.student.user.ui.contract.TeachingEvaluationContract;
import com.raltevex.school.student.user.ui.presenter.TeachingEvaluationPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * @Description: 学生评价老师
 */
@Route(path = "/user/StudentTeachingEvaluationDetailsActivity")
public class StudentTeachingEvaluationDetailsActivity extends MvpActivity implements TeachingEvaluationContract.View2 {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return newMvpView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.user_activity_teaching_evaluate_details;
    }
    /**
     * The survey to load and submit. Like classId, teacherId and teacherName, it is injected from
     * the Intent extra named in its annotation.
     */
    @Autowired(name = "survey_id")
    String surveyId;

    /**
     * Scratch references, reassigned for every question and every option while showDetails builds
     * the form.
     */
    private View topicView ,optionView;

    @Autowired(name ="name")
    String teacherName;
    @Autowired(name = "id")
    String classId;
    @Autowired(name = "student_id")
    String teacherId;

    /**
     * Set in initView; showDetails inflates every row with it, so it must be assigned before the
     * details arrive.
     */
    private LayoutInflater inflater;//加载activity窗口视图
    /**
     * 题目选项
     */
    private List<OptionsEntity> options;
    /**
     * 题目
     */
    private List<QusSurveyQuestionsEntity> questions;
    /**
     * 选项TextView集合
     */
    private List<TextView> optionTextViews;
    /**
     * Holds the trimmed text of whichever answer input changed last; submitAnswers sends it as
     * questionAnswer.
     */
    private String answerText;

    /**
     * Select markers per question: groups.get(i).get(j) is the marker of option j of question i,
     * because showDetails appends one list per question in order.
     */
    private ArrayList<ArrayList<TextView>> groups = new ArrayList<ArrayList<TextView>>();

    /**
     * 选中option的集合
     */
    private  List<OptionsEntity> selectedOptions = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

        tvTitleName.setText(teacherName);
        ((TeachingEvaluationContract.Presenter) mvpPresenter).loadEvaluationDetail(surveyId);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    /**
     * The message is shown as a toast; the RxEvent makes StudentTeachingEvaluationListActivity
     * reload through getEvent before this screen closes.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
        EventBus.getDefault().post(new RxEvent());
        finish();

    }

    @Override
    public void showError(Throwable e) {
        defOnError(e);
    }

    @Override
    public void showEvaluations(List<StudentTeachingEvaluationEntity> evaluations) {

    }

    @Override
    public void showEvaluationList(List<StudentTeachingEvaluationListEntity> evaluations) {

    }

    @Override
    public void showDetails(StudentTeachingEvaluationDetailsEntity detailsEntity) {//问题详情
        // Keeps the question list; collectAndValidate and the listeners read and update ans_state
        // on these same objects.
        this.questions = detailsEntity.getQusSurveyQuestions();
        for (int i = 0; i < questions.size(); i++) {
            topicView = inflater.inflate(R.layout.view_topic, null);
            TextView tvTitle = (TextView) topicView.findViewById(R.id.tv_title);
            String type = "";
            // Type "1" gets the single-choice label and "2" the multiple-choice label; any other
            // id, including "3", gets the question-answer label.
            if (questions.get(i).getQusTypeId().equals("1")) {//单选
                type = "单选";

            } else if (questions.get(i).getQusTypeId().equals("2")) {//多选
                type = "多选";
            } else {//问答
                type = "问答题";
            }

            // Questions are numbered from one, so the third question, if single choice, reads "3."
            // plus its content plus the single-choice label in brackets.
            tvTitle.setText((i + 1) + "." + questions.get(i).getQusContent() + " (" + type + ")");
            LinearLayout llAnswer = (LinearLayout) topicView.findViewById(R.id.ll_answer);
            // Reuses the shared options field for this question; each listener captures the list
            // itself, so later reassignment of the field does not redirect it.
            options = questions.get(i).getOptions();
            OptionsEntity optionsEntity = new OptionsEntity();
            optionsEntity.setState(0);
            // A fresh marker list for this question, filled in option order and appended to groups
            // below.
            optionTextViews = new ArrayList<TextView>();

            // Only type "3" gets a text input, which is placed above any option rows.
            if (!questions.get(i).getQusTypeId().equals("3")) {
            }else {//问答题显示输入框
                View inputView = inflater.inflate(R.layout.view_input, null);
                final EditText editText = inputView.findViewById(R.id.et_content);
                TextView textView = inputView.findViewById(R.id.tv_num);
                bindAnswerWatcher(editText, textView, i);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Sizes are given in dp and converted to pixels: a height of 125, margins of 10 at
                // top and bottom and 2 at left and right.
                params.height = org.xclcharts.common.DensityUtil.dip2px(this, 125);
                params.topMargin = org.xclcharts.common.DensityUtil.dip2px(this, 10);
                params.leftMargin = org.xclcharts.common.DensityUtil.dip2px(this, 2);
                params.rightMargin = org.xclcharts.common.DensityUtil.dip2px(this, 2);
                params.bottomMargin = org.xclcharts.common.DensityUtil.dip2px(this, 10);
                llAnswer.addView(inputView,params);
            }
            for (int j = 0; j < options.size(); j++) {//循环选项
                optionView = inflater.inflate(R.layout.view_option,null);
                TextView tvOption = (TextView) optionView.findViewById(R.id.tv_options);
                final TextView tvSelect = (TextView) optionView.findViewById(R.id.tv_select);
                LinearLayout llSelect = (LinearLayout) optionView.findViewById(R.id.ll_select);

                // State 1 from the server shows the option as already chosen and marks the
                // question answered, so submit accepts the question without a tap.
                if (options.get(j).getState() == 1) { //后台回显
                    questions.get(i).setAns_state(1);
                    tvSelect.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_choose));
                }else {
                    tvSelect.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_choose_gray));
                }
                optionTextViews.add(tvSelect);
                tvOption.setText(options.get(j).getOptionContent());
                // The listener keeps the question and option indexes; the same indexes address
                // both questions and groups.
                llSelect.setOnClickListener(new OptionClickListener(i, j, options, tvSelect));
                llAnswer.addView(optionView);

            }
            groups.add((ArrayList)optionTextViews);
            llTopic.addView(topicView);
        }
        // hideLoading does nothing in this class, so the loading dialog opened by showLoading is
        // closed here once the form is built.
        dismissRunningDialog();

    }

    private void bindAnswerWatcher(final EditText editText, final TextView textView, final int i) {
        // Each input reports changes with its own question index i, so the matching question's
        // ans_state is the one updated.
        editText.addTextChangedListener(new CallbackTextWatcher(()-> onAnswerChanged(editText, i, textView)));
    }

    private void onAnswerChanged(EditText editText, int i, TextView textView) {
        // Any text marks the question answered; clearing the box later does not reset ans_state to
        // 0.
        if (editText.getText().toString().length() >0){
            questions.get(i).setAns_state(1);
        }
        answerText = editText.getText().toString().trim();
        // The counter uses the untrimmed length: typing "ab " shows "3/120" while answerText holds
        // "ab".
        textView.setText(editText.getText().toString().length() + "/120");
    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.tv_submit, R.id.iv_back})
    public void onViewClicked(View view) {
        // Only tv_submit and iv_back are bound to this handler, so any click other than back is a
        // submit.
        if(view.getId() == R.id.iv_back){
            this.finish();
        }else{
            //点击提交
            collectAndValidate();

        }
    }

    private void collectAndValidate() {
        // Rebuilt on each submit press, so pressing again after a rejected attempt does not
        // duplicate records.
        selectedOptions.clear();
        for (int i = 0; i < questions.size(); i++) {
            options = questions.get(i).getOptions();
            // Stops at the first unanswered question in list order, shows the not-filled hint and
            // sends nothing.
            if (questions.get(i).getAns_state() == 0) {
                new CommonDialog.Builder(this)
                        .setMessage(getString(R.string.not_fill))
                        .setConfirmButton(getString(R.string.know), StudentTeachingEvaluationDetailsActivity::dismissNotFilledHint)
                        .show();
                return;
            }

            for (int j = 0; j < options.size(); j++) {
                // Both branches copy the question id, option id and score, which gives one record
                // per chosen option for single and multiple choice alike.
                if(options.get(j).getState() == 1){ //选项被选中了，提交选中的Options。
                    if (questions.get(i).getQusTypeId().equals("2")){//多选
                        OptionsEntity optionsEntity = new OptionsEntity();
                        optionsEntity.setQuestionId(questions.get(i).getId());
                        optionsEntity.setOptionId(options.get(j).getOptionId());
                        optionsEntity.setOptionScore(options.get(j).getOptionScore());

                        selectedOptions.add(optionsEntity);
                    }else {
                        OptionsEntity optionsEntity = new OptionsEntity();
                        optionsEntity.setQuestionId(questions.get(i).getId());
                        optionsEntity.setOptionId(options.get(j).getOptionId());
                        optionsEntity.setOptionScore(options.get(j).getOptionScore());
                        selectedOptions.add(optionsEntity);
                    }
                }
            }
        }

        for (int i = 0; i < selectedOptions.size(); i++) {
        }
        // Reached only when no question has ans_state 0.
        showSubmitConfirm();
    }

    private void showSubmitConfirm() {
        // Cancel has no listener; confirm calls submitAnswers.
        new MessageDialog(this).build()
                .setTitle(getString(R.string.hint))
                .setMessage(getString(R.string.submit_teaching_evaluation))
                .setCancel(getString(R.string.cancel), null)
                .setConfirm(getString(R.string.confirm), this::submitAnswers)
                .show();

    }

    private void submitAnswers(View view) {

        // The student id comes from the current child entity; a null result would throw at
        // entity.getId().
        StudentEntity entity = UserManager.getInstance().getChildEntity(this);
        StudentEvaluateReq req = new StudentEvaluateReq();
        req.classId = classId;
        req.teacherId = teacherId;
        req.surveyId = surveyId;
        req.studentId = entity.getId();
        req.questionAnswer = answerText;
        // The list is assigned by reference, and the next submit press clears and refills that
        // same list.
        req.qusSurveyOptionList = selectedOptions;

        ((TeachingEvaluationContract.Presenter) mvpPresenter).submitEvaluation(req);
    }

    /**
     * 定义一个内部类，用来对“选项”传递参数.
     */
    class OptionClickListener implements View.OnClickListener {
        /**
         * Indexes of the question and the option this row belongs to.
         */
        private int i;
        private int j;
        /**
         * Options of question i, captured when the row was built.
         */
        private List<OptionsEntity> options;
        private TextView tvSelect;

        public OptionClickListener(int i, int j, List<OptionsEntity> options, TextView tvSelect) {
            this.i = i;
            this.j = j;
            this.options = options;
            this.tvSelect = tvSelect;
        }

        @Override
        public void onClick(View v) {
            // Multiple choice toggles only the tapped option and leaves the others as they are.
            if (questions.get(i).getQusTypeId().equals("2")) {//多选题
                for (int k = 0; k < options.size(); k++) {
                    if (options.get(k).getState() == 1) {
                        questions.get(i).setAns_state(1);
                    }else {
                        questions.get(i).setAns_state(0);
                    }
                }
                if (options.get(j).getState() == 0){//点击时，勾选上
                    groups.get(i).get(j).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_choose));
                    options.get(j).setState(1);
                    questions.get(i).setAns_state(1);
                }else {//点击时，取消勾选
                    groups.get(i).get(j).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_choose_gray));
                    options.get(j).setState(0);
                    // After unchecking, ans_state drops to 0 and the loop restores 1 if any other
                    // option is still chosen: with A and B chosen, unchecking B leaves 1, and
                    // unchecking the last chosen option leaves 0.
                    questions.get(i).setAns_state(0);
                    // 仍有其他选项被选中时，该题仍算已作答
                    for (OptionsEntity option : options) {
                        if (option.getState() == 1) {
                            questions.get(i).setAns_state(1);
                            break;
                        }
                    }
                }
            }else {//单选或问答

                // For single choice and other types, the tapped option is chosen and every other
                // one is cleared, so tapping index 1 of three leaves states 0, 1, 0 and the
                // question counts as answered.
                for (int k = 0; k < options.size(); k++) {
                    if (k == j) {//点击时，勾选上
                        groups.get(i).get(k).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_choose));
                        options.get(k).setState(1);
                        questions.get(i).setAns_state(1);
                    }else{
                        options.get(k).setState(0);
                        questions.get(i).setAns_state(1);
                        groups.get(i).get(k).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_choose_gray));
                    }

                }
            }
        }

    }

    /**
     * Confirm callback of the not-filled hint; it takes no action.
     */
    private static void dismissNotFilledHint(View view) {

    }

    /**
     * Supplies this activity as the View2 returned by getMvpView.
     */
    protected TeachingEvaluationContract.View2 newMvpView() {
        return this;
    }

    /**
     * Gives createPresenter a new presenter; initView and submitAnswers cast mvpPresenter back to
     * TeachingEvaluationContract.Presenter.
     */
    protected TeachingEvaluationContract.Presenter newPresenter() {
        return new TeachingEvaluationPresenterImpl();
    }

}
