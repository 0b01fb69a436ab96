/*
 * Shows the honor records loaded by a ClassHomeworkPresenter, which returns them through
 * showHonors into the list base class. Tapping a row opens HonorDetailActivity with that row's
 * typeName and id as the "name" and "id" extras. Coming back to this page reloads the list.
 */
package com.raltevex.school.student.homework.ui.page;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.HonorItemEntity;
import com.raltevex.school.student.homework.ui.adapter.HonorAdapter;
import com.raltevex.school.student.homework.ui.contract.HonorContract;
import com.raltevex.school.student.homework.ui.presenter.ClassHomeworkPresenter;

import java.util.List;
import java.util.Map;

/**
 * @desc 上榜记录列表页面
 */
@Route(path = "/hw/HonorListActivity")
public class HonorListActivity extends BaseListActivity implements HonorContract.HonorView {

    /**
     * False until the first onResume. After that, every resume, such as returning from the detail
     * page, calls reload.
     */
    private boolean resumed = false;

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
        return R.layout.hw_activity_honor;
    }

    @Override
    public String getTitleText() {
        return "上榜记录";
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new HonorAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding HonorItemEntity rows, which is what showHonors
        // supplies.
        HonorItemEntity entity = (HonorItemEntity) adapter.getItem(position);
        ARouter.getInstance().build("/hw/HonorDetailActivity")
                .withString("name", entity.typeName)
                .withString("id", entity.id)
                .navigation();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skip the reload on the first resume; the list is loaded on creation
        if(resumed) {
            reload();
        } else {
            resumed = true;
        }
    }

    /**
     * Passes this activity to the presenter, while the detail page passes a type id. The result
     * comes back through showHonors.
     */
    @Override
    public void loadData() {
        ((HonorContract.HonorPresenter) mvpPresenter).loadHonors(this);
    }

    /**
     * Returns the same presenter class as HonorDetailActivity; loadData's cast relies on it
     * implementing HonorPresenter.
     */
    protected HonorContract.HonorPresenter bindViews() {
        return new ClassHomeworkPresenter();
    }

    protected HonorContract.HonorView newMvpView() {
        return this;
    }

    @Override
    public void showHonors(List<HonorItemEntity> entityList) {
        onDataReceived(entityList);
    }

    @Override
    public void showHonorMap(List<Map<String, String>> honorlist, String time) {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
