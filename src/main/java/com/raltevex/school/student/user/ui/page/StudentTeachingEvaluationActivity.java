/*
 * Shows the student's teaching evaluations as a paged list and opens the per-survey list for a row
 * whose end time has not passed. loadData asks the presenter for evaluations with the sorted
 * pager. The presenter answers through showEvaluations or showError, which hand the result to the
 * list base's onDataReceived or onLoadError. The other View2 callbacks, which the detail and
 * per-survey screens use, are left empty here.
 */
package com.raltevex.school.student.user.ui.page;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.common.EmptyView;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationDetailsEntity;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationEntity;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationListEntity;
import com.raltevex.school.student.user.ui.adapter.TeachingEvaluationAdapter;
import com.raltevex.school.student.user.ui.contract.TeachingEvaluationContract;
import com.raltevex.school.student.user.ui.presenter.TeachingEvaluationPresenterImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *
 * @Description: 学生端教学评价首页
 */
@Route(path = "/user/StudentTeachingEvaluationActivity")
public class StudentTeachingEvaluationActivity extends BaseListActivity implements TeachingEvaluationContract.View2 {


    @Override
    protected BasePresenter createPresenter() {
        // Returns the presenter from bindViews; loadData later casts mvpPresenter back to
        // TeachingEvaluationContract.Presenter, so this must stay that type.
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
        return new TeachingEvaluationAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are cast to StudentTeachingEvaluationEntity, which is what showEvaluations feeds
        // the adapter.
        final StudentTeachingEvaluationEntity entity = (StudentTeachingEvaluationEntity) adapter.getData().get(position);
        String endTime = entity.getEndTime();
        Date day = new Date();
        // The pattern is zero-padded with a 24-hour clock, so the string comparison below orders
        // moments correctly as long as endTime uses the same pattern and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = df.format(day);
        // The result is positive when now sorts after endTime; a null endTime makes compareTo
        // throw NullPointerException.
        int c = dateString.compareTo(endTime);// 当前时间与结束时间作比较
        if (c > 0) { //当前时间已晚于结束时间
            // Expired rows do nothing and show no message; when c is 0, so now equals the end
            // time, the row still opens.
            return;
        }
        // StudentTeachingEvaluationListActivity reads the keys "id" and "time" into classId and
        // endTime, so the survey id arrives there as classId.
        ARouter.getInstance().build("/user/StudentTeachingEvaluationListActivity")
                .withString("id", entity.getSurveyId()).withString("time", entity.getEndTime())
                .navigation();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void loadData() {
        ((TeachingEvaluationContract.Presenter) mvpPresenter).loadTeachingEvaluations(this, getSortedPager());
    }

    @Override
    public void showError(Throwable e) {
        onLoadError(e);
    }

    @Override
    public void showEvaluations(List<StudentTeachingEvaluationEntity> evaluations) {
        onDataReceived(evaluations);
    }

    @Override
    public void showDetails(StudentTeachingEvaluationDetailsEntity  detailsEntity) {

    }

    @Override
    public void showEvaluationList(List<StudentTeachingEvaluationListEntity> evaluations) {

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
     * 创建空布局
     */
    @Override
    protected View createEmptyView() {
        // Used as the list's empty view, with the evaluation_empty picture and the not-started
        // text.
        return new EmptyView(this,R.mipmap.evaluation_empty,R.string.student_teaching_evaluation_no_start);
    }

}
