/*
 * Lists the entries of one honor type in a four-column grid. loadData asks a
 * ClassHomeworkPresenter for the type given by the injected honorId. The presenter answers through
 * showHonorMap, which hands the rows to the list base class and shows the returned time. The page
 * title is built from the injected honorName.
 */
package com.raltevex.school.student.homework.ui.page;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.HonorItemEntity;
import com.raltevex.school.student.homework.ui.adapter.HonorDetailAdapter;
import com.raltevex.school.student.homework.ui.contract.HonorContract;
import com.raltevex.school.student.homework.ui.presenter.ClassHomeworkPresenter;

import java.util.List;
import java.util.Map;

/**
 * @desc 上榜详情页
 */
@Route(path = "/hw/HonorDetailActivity")
public class HonorDetailActivity extends BaseListActivity implements HonorContract.HonorView {
    @Autowired(name = "name")
    String honorName;

    @Autowired(name = "id")
    String honorId;

    private TextView tvDetailTime;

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
        return R.layout.hw_activity_honor_detail;
    }

    @Override
    public String getTitleText() {
        // With no name extra this gives the text null followed by the suffix, because Java string
        // concatenation prints a null reference as null.
        return honorName + "详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // tvDetailTime is assigned only here, so showHonorMap must not be called before initView
        // has run.
        tvDetailTime = findViewById(R.id.tv_honor_detail_time);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter starts with no data and gets the current child's id from UserManager, read
        // once when the adapter is created.
        return new HonorDetailAdapter(null,
                UserManager.getInstance().getChildEntity(HonorDetailActivity.this).getId());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void loadData() {
        // Each load restarts at page 1, since the request carries only the type id and no paging
        // argument.
        page = 1;
        ((HonorContract.HonorPresenter) mvpPresenter).loadHonorsByType(honorId);
    }

    /**
     * Factory behind createPresenter; loadData casts the presenter to HonorPresenter, so an
     * override must return that type.
     */
    protected HonorContract.HonorPresenter bindViews() {
        return new ClassHomeworkPresenter();
    }

    protected HonorContract.HonorView newMvpView() {
        return this;
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showHonors(List<HonorItemEntity> entityList) {

    }

    @Override
    public void showHonorMap(List<Map<String, String>> honorlist, String time) {
        page = 1;
        onDataLoaded(honorlist, 1);
        tvDetailTime.setText(time);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
