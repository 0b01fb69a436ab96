/*
 * Shows one dormitory application's details on an MvpActivity: the title text, a green-stroked
 * status frame and an approval-progress list. The views are injected by
 * DormitoryApplyDetailsActivity_ViewBinding, which also routes the back icon to onViewClicked. The
 * presenter and view come from protected factory hooks, as in the list screen. The layout resource
 * comes from getLayoutResID.
 */
package com.raltevex.school.student.houseparent.ui.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.houseparent.R;
import com.raltevex.school.student.houseparent.ui.adapter.ApprovalProgressAdapter;
import com.raltevex.school.student.houseparent.ui.contract.DormitoryApplyContract;
import com.raltevex.school.student.houseparent.ui.presenter.DormitoryApplyPresenterImpl;

/**
 * 宿舍申请详情
 */
@Route(path = "/dormitory/DormitoryApplyDetailsActivity")
public class DormitoryApplyDetailsActivity extends MvpActivity
        implements DormitoryApplyContract.ApplyView{

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.fl_status)
    FrameLayout flStatus;
    @BindView(R.id.tv_approval_status)
    TextView tvApprovalStatus;
    @BindView(R.id.tv_apply_name)
    TextView tvApplyName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.rv_accessory)
    RecyclerView rvAccessory;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so subclasses can swap the presenter.
        return newPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return newMvpView();
    }

    protected DormitoryApplyContract.ApplyPresenter newPresenter(){
        return new DormitoryApplyPresenterImpl();
    }

    protected DormitoryApplyContract.ApplyView newMvpView(){
        return this;
    }

    @Override
    protected int getLayoutResID() {
        // Layout that must contain every id bound above, or binding throws.
        return R.layout.activity_dormitory_apply_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is set from a string resource rather than from intent data.
        tvTitleName.setText(getString(R.string.dormitory_apply_details));
        flStatus.setBackground(getResources().getDrawable(R.drawable.dormitory_shape_green_large_stroke));
        // A RecyclerView lays out no items without a layout manager, so this is set before the
        // adapter.
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        // Null data gives an empty progress list.
        rvProgress.setAdapter(new ApprovalProgressAdapter(null));
    }

    @Override
    public void showLoading() {
        // Loading state maps onto the base class's running dialog.
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    /**
     * Wired to iv_back through the binding class's debounced listener.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        this.finish();
    }
}
