/*
 * Sets up a dormitory arrangement screen whose layout holds a portrait, student and teacher
 * details and a list. Only the title text is set here; the other bound views are left as the
 * layout defines them. ApprovalPresenterImpl is created through createPresenter, and the activity
 * acts as its loading view by showing or dismissing the running dialog.
 */
package com.raltevex.school.student.houseparent.ui.page;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.widget.CircleImageView;
import com.raltevex.school.student.houseparent.R;
import com.raltevex.school.student.houseparent.ui.contract.ApprovalContract;
import com.raltevex.school.student.houseparent.ui.presenter.ApprovalPresenterImpl;

/**
 * Registered under this path, which DormitoryManageActivity navigates to.
 */
@Route(path = "/dormitory/DormitoryArrangeActivity")
public class DormitoryArrangeActivity extends MvpActivity implements ApprovalContract.ApprovalView {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_guardian_phone)
    TextView tvGuardianPhone;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_phone)
    TextView tvTeacherPhone;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Supplies the presenter that createPresenter hands to the base class.
     */
    protected ApprovalContract.ApprovalPresenter newPresenter() {
        return new ApprovalPresenterImpl();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dormitory_arrange;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the title is filled; no other bound view is set in this activity.
        tvTitleName.setText(getString(R.string.dormitory_arrange));
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return getViewContract();
    }

    /**
     * Returns this activity as the view contract that getMvpView exposes as its LoadingView.
     */
    protected ApprovalContract.ApprovalView getViewContract() {
        return this;
    }

    /**
     * Loading callbacks map onto the base class's running dialog.
     */
    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    /**
     * Bound to the back view only, so the method takes no view argument.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }

}
