/*
 * Shows a paged list of leave requests, and the "type" argument set by newArguments decides
 * whether they are requests to approve or requests already applied for. The base list fragment
 * calls loadData, which passes a pager to the presenter. The presenter answers through
 * showLeaveList or showLeaveListError, and both forward to the base class. Tapping a row opens
 * LeaveDetailActivity for that entry, and an ApproveFinishEvent on the event bus reloads the list.
 */
package com.raltevex.school.student.attendance.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.attendance.data.entity.ApproveFinishEvent;
import com.raltevex.school.student.attendance.data.entity.LeaveEntity;
import com.raltevex.school.student.attendance.ui.adapter.LeaveApplyAdapter;
import com.raltevex.school.student.attendance.ui.contract.LeaveListContract;
import com.raltevex.school.student.attendance.ui.presenter.LeaveListPresenterImpl;
import com.raltevex.school.student.common.base.BaseListFragment;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 请假列表界面
 */
public class LeaveListFragment extends BaseListFragment<LeaveEntity, LeaveListContract.LeaveListPresenter, LeaveListContract.LeaveListView> implements LeaveListContract.LeaveListView {
    /**
     * Read again from the arguments on every loadData call; 1 selects the approval list and any
     * other value selects the applied list.
     */
    private int leaveType = 0;

    @Override
    protected LeaveListContract.LeaveListPresenter createPresenter() {
        return createLeavePresenter();
    }

    @Override
    protected LeaveListContract.LeaveListView getMvpView() {
        return getLeaveView();
    }

    /**
     * Left empty, so the presenter's loading calls have no visible effect in this fragment.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLeaveList(List<LeaveEntity> leaveList) {
        onDataReceived(leaveList);
    }

    @Override
    public void showLeaveListError(Throwable e) {
        onLoadError(e);
    }


    @Override
    public BaseQuickAdapter createAdapter() {
        return new LeaveApplyAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter item is cast to LeaveEntity and passed on under the "entity" key.
        LeaveEntity leave = (LeaveEntity) adapter.getItem(position);
        Intent intent = new Intent(getContext(), LeaveDetailActivity.class);
        intent.putExtra("entity", leave);
        startActivity(intent);
    }

    @Override
    public void loadData() {
        // getArguments must not be null here, so the fragment has to be created with a bundle like
        // the one newArguments builds. A missing "type" key reads as 0 and loads the applied list.
        leaveType = getArguments().getInt("type");
        if (leaveType == 1) mvpPresenter.loadApprovalLeaves(createPager());
        else
            mvpPresenter.loadAppliedLeaves(createPager());
    }

    protected LeaveListContract.LeaveListPresenter createLeavePresenter() {
        return new LeaveListPresenterImpl();
    }

    protected LeaveListContract.LeaveListView getLeaveView() {
        return this;
    }

    public static Bundle newArguments(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        return args;
    }

    /**
     * Opts in to the event bus so that refreshData can receive ApproveFinishEvent.
     */
    @Override
    protected boolean getNeedEventBus(){
        return true;
    }

    /**
     * Runs on the main thread because reload touches the list views; each finished approval
     * reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ApproveFinishEvent event){
        reload();
    }
}
