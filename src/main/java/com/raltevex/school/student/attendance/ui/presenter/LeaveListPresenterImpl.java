/*
 * Loads one page of leaves for either list. loadAppliedLeaves calls queryLeaves and
 * loadApprovalLeaves calls queryLeavesV4, each with a LeaveReq that carries only the given Pager.
 * Both paths deliver to the same view methods, so the view knows what a result belongs to only
 * from which load it started.
 */
package com.raltevex.school.student.attendance.ui.presenter;

import com.raltevex.school.student.attendance.data.entity.LeaveEntity;
import com.raltevex.school.student.attendance.data.entity.request.LeaveReq;
import com.raltevex.school.student.attendance.repository.AttendanceRepository;
import com.raltevex.school.student.attendance.ui.contract.LeaveListContract;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;

import java.util.List;

public class LeaveListPresenterImpl extends LeaveListContract.LeaveListPresenter{

    @Override
    public void loadAppliedLeaves(Pager pager) {
        LeaveReq req = new LeaveReq();
        req.pager = pager;
        startTask(AttendanceRepository.getInstance().queryLeaves(req),
                this::onAppliedLoaded,
                this::onAppliedError);
    }

    private void onAppliedLoaded(DataResponseExt ext) throws Exception{
        // ext.data is cast unchecked to List<LeaveEntity> and passed to the view as received.
        mvpView.showLeaveList((List<LeaveEntity>) ext.data);
    }

    private void onAppliedError(Throwable throwable) throws Exception {
        mvpView.showLeaveListError(throwable);
    }

    @Override
    public void loadApprovalLeaves(Pager pager) {
        // The request has the same shape as in loadAppliedLeaves; only the repository method
        // differs.
        LeaveReq req = new LeaveReq();
        req.pager = pager;
        startTask(AttendanceRepository.getInstance().queryLeavesV4(req),
                this::onApprovalLoaded,
                this::onApprovalError);
    }

    private void onApprovalLoaded(DataResponseExt ext) throws Exception{
        mvpView.showLeaveList((List<LeaveEntity>) ext.data);
    }

    private void onApprovalError(Throwable throwable) throws Exception {
        mvpView.showLeaveListError(throwable);
    }
}
