/*
 * Sends a new leave request through AttendanceRepository.saveLeave and routes the outcome to the
 * view. Any delivered response counts as success, and any error goes to showAddError.
 */
package com.raltevex.school.student.attendance.ui.presenter;

import com.raltevex.school.student.attendance.data.entity.request.LeaveAddReq;
import com.raltevex.school.student.attendance.repository.AttendanceRepository;
import com.raltevex.school.student.attendance.ui.contract.LeaveAddContract;
import com.raltevex.school.student.common.data.entity.DataResponseExt;

public class LeaveAddPresenterImpl extends LeaveAddContract.LeaveAddPresenter{
    @Override
    public void addLeave(LeaveAddReq req) {
        startTask(AttendanceRepository.getInstance().saveLeave(req),
                this::onAddResponse,
                this::onAddError);
    }

    /**
     * The response body is not inspected.
     */
    private void onAddResponse(DataResponseExt ext) throws Exception{
        mvpView.showAddSuccess();
    }

    private void onAddError(Throwable throwable) throws Exception {
        mvpView.showAddError(throwable);
    }
}
