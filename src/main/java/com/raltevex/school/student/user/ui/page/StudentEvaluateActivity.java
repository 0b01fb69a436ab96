/*
 * Lists student evaluations on a routed screen built on BaseListActivity. EvaluationListPresenter
 * acts as the presenter, and the activity itself is the View2 that receives results. loadData asks
 * the presenter for evaluations, using the pager from getSortedPager. The presenter answers
 * through showEvaluations or showError, which hand the list or the error to the base class, and
 * through showLoading and hideLoading, which toggle the running dialog. Tapping a row opens the
 * details screen with that row's entity.
 */
package com.raltevex.school.student.user.ui.page;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.data.entity.StudentEvaluateEntity;
import com.raltevex.school.student.user.ui.adapter.StudentEvaluateAdapter;
import com.raltevex.school.student.user.ui.contract.EvaluationListContract;
import com.raltevex.school.student.user.ui.presenter.EvaluationListPresenter;

import java.util.List;

/**
 * @Description: 学生评价列表
 */
@Route(path = "/user/StudentEvaluateActivity")
public class StudentEvaluateActivity extends BaseListActivity implements EvaluationListContract.View2 {
    @Override
    protected BasePresenter createPresenter() {
        // bindViews is protected, so a subclass can supply another presenter without overriding
        // createPresenter.
        return bindViews();
    }

    @Override
    protected LoadingView getMvpView() {
        return asView();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.student_evaluate);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.layout_list;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter starts with no data; rows arrive later through showEvaluations and
        // onDataReceived.
        return new StudentEvaluateAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        StudentEvaluateEntity entity = (StudentEvaluateEntity) baseQuickAdapter.getItem(position);
        // The entity is passed under the key "object", which StudentEvaluateDetailsActivity reads
        // in initView. withSerializable requires the entity type to be Serializable.
        ARouter.getInstance()
                .build("/user/StudentEvaluateDetailsActivity")
                .withSerializable("object", entity)
                .navigation();

    }

    /**
     * The cast in the body assumes mvpPresenter came from createPresenter, so it is an
     * EvaluationListContract.Presenter.
     */
    @Override
    public void loadData() {
        ((EvaluationListContract.Presenter) mvpPresenter).loadEvaluations(getSortedPager());
    }

    protected EvaluationListContract.Presenter bindViews() {
        return new EvaluationListPresenter();
    }

    protected EvaluationListContract.View2 asView() {
        return this;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }

    @Override
    public void showEvaluations(List<StudentEvaluateEntity> list) {
        onDataReceived(list);
    }

    @Override
    public void showError(Throwable error) {
        onLoadError(error);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }
}
