/*
 * Lists the entries of one evaluation survey and opens the rating screen for an entry that is
 * still open. loadData rereads classId from the Intent and asks the presenter for filtered
 * evaluations with the pager; the results come back through showEvaluationList or showError. A row
 * opens StudentTeachingEvaluationDetailsActivity only when its state is not "2" and endTime has
 * not passed. The screen asks for EventBus delivery and reloads when the details screen posts an
 * RxEvent after a submission.
 */
package com.raltevex.school.student.user.ui.page;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.event.RxEvent;
import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationDetailsEntity;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationEntity;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationListEntity;
import com.raltevex.school.student.user.ui.adapter.EvaluateListAdapter;
import com.raltevex.school.student.user.ui.contract.TeachingEvaluationContract;
import com.raltevex.school.student.user.ui.presenter.TeachingEvaluationPresenterImpl;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * @Description: 教学评价列表
 */
@Route(path = "/user/StudentTeachingEvaluationListActivity")
public class StudentTeachingEvaluationListActivity extends BaseListActivity implements TeachingEvaluationContract.View2 {
    @Autowired(name = "id")
    String classId;
    @Autowired(name = "time")
    String endTime;

    @Override
    protected BasePresenter createPresenter() {
        return bindViews();
    }


    @Override
    protected LoadingView getMvpView() {
        return newMvpView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.layout_list;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.student_evaluation);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new EvaluateListAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are StudentTeachingEvaluationListEntity objects, as delivered by
        // showEvaluationList.
        final StudentTeachingEvaluationListEntity  entity = (StudentTeachingEvaluationListEntity) adapter.getItem(position);
        // Rows in state "2" are ignored without a message; a null state throws
        // NullPointerException here.
        if (entity.getState().equals("2")){
            return;
        }
        //已超过截止时间
        if (DateUtils.parseToMillis(endTime) < DateUtils.parseToMillis(DateUtils.getCurrentDateTime())){
            ToastUtils.showToast(this,"已超过截止时间");
            return;
        }

        // The keys match the details screen's injected fields: name to teacherName, id to classId,
        // student_id to teacherId and survey_id to surveyId.
        ARouter.getInstance().build("/user/StudentTeachingEvaluationDetailsActivity")
                .withString("name",entity.getTeacherName())
                .withString("id",entity.getClassId())
                .withString("student_id",entity.getTeacherId())
                .withString("survey_id",entity.getSurveyId())
                .navigation();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void loadData() {
        // Reread on every load, which gives the same value as the injected field.
        classId = getIntent().getStringExtra("id");
        ((TeachingEvaluationContract.Presenter) mvpPresenter).loadFilteredEvaluations(this, getPager(), classId);
    }

    @Override
    public void showError(Throwable e) {
        onLoadError(e);
    }

    @Override
    public void showEvaluations(List<StudentTeachingEvaluationEntity> evaluations) {

    }

    @Override
    public void showDetails(StudentTeachingEvaluationDetailsEntity  detailsEntity) {

    }

    @Override
    public void showEvaluationList(List<StudentTeachingEvaluationListEntity> evaluations) {
        // Feeds the list base; showEvaluations stays empty on this screen.
        onDataReceived(evaluations);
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
    public void showMessage(String message) {
    }

    protected TeachingEvaluationContract.Presenter bindViews() {
        return new TeachingEvaluationPresenterImpl();
    }

    protected TeachingEvaluationContract.View2 newMvpView() {
        return this;
    }

    /**
     * 开启事件
     */
    @Override
    protected boolean getNeedEventBus() {
        // Returning true requests EventBus delivery, which getEvent relies on.
        return true;
    }
    /**
     * Runs on the main thread for each RxEvent, such as the one posted after a submission, and
     * reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RxEvent event) {
        //重新加载
        reload();

    }

}
