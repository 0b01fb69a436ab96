/*
 * Shows the dormitory application list on top of BaseListActivity, supplying its presenter, view,
 * adapter, title and data hooks. A top-right add icon opens the submit screen through ARouter, and
 * tapping any row opens the details screen; both use route paths declared on those activities.
 * loadData reports a null result to onDataReceived. The loading callbacks map onto the base
 * class's running dialog.
 */
package com.raltevex.school.student.houseparent.ui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.util.DebouncedClickListener;
import com.raltevex.school.student.houseparent.R;
import com.raltevex.school.student.houseparent.ui.adapter.ApplyStatusAdapter;
import com.raltevex.school.student.houseparent.ui.contract.DormitoryApplyContract;
import com.raltevex.school.student.houseparent.ui.presenter.DormitoryApplyPresenterImpl;

/**
 * 宿舍申请列表
 */
@Route(path = "/dormitory/DormitoryApplyActivity")
public class DormitoryApplyActivity extends BaseListActivity
        implements DormitoryApplyContract.ApplyView{

    /**
     * Bound by DormitoryApplyActivity_ViewBinding; it serves as the add button.
     */
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to bindViews so subclasses can supply a different presenter.
        return bindViews();
    }

    @Override
    protected LoadingView getMvpView() {
        return newMvpView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The icon is made visible, tinted dark grey and given the add image before the click
        // handler is attached; all of this happens ahead of the base initView call.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setColorFilter(Color.parseColor("#333333"));
        ivRight.setImageResource(R.mipmap.ic_add_group_chat);
        ivRight.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Navigation goes by route string, so it must match the @Route path declared on
                // the submit screen.
                ARouter.getInstance().build("/dormitory/DormitoryApplySubmitActivity").navigation();
            }
        });
        super.initView(savedInstanceState);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.dormitory_apply);
    }

    @Override
    public void loadData() {
        // Hands a null list to the base list handling.
        onDataReceived(null);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Starts with null data, so the adapter shows no rows until data arrives.
        return new ApplyStatusAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every row opens the same details route; the position is not passed along.
        ARouter.getInstance().build("/dormitory/DormitoryApplyDetailsActivity").navigation();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
    @Override
    public void showLoading() {
        // The presenter's loading state is shown with the base class's running dialog.
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    /**
     * Returns a fresh presenter instance on each call.
     */
    protected DormitoryApplyContract.ApplyPresenter bindViews(){
        return new DormitoryApplyPresenterImpl();
    }


    /**
     * The activity itself acts as the MVP view.
     */
    protected DormitoryApplyContract.ApplyView newMvpView(){
        return this;
    }
}
