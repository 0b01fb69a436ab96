/*
 * Loads one page of visitor applications for the current child. The request carries the Pager, the
 * school and student ids from the child entity that UserManager returns for the Context, and an
 * applyType of "0". The loading indicator shown before the call is hidden on both the success path
 * and the error path before the result reaches the view.
 */
package com.raltevex.school.student.attendance.ui.presenter;

import android.content.Context;

import com.raltevex.school.student.attendance.data.entity.VisitorItemEntity;
import com.raltevex.school.student.attendance.data.entity.request.VisitorListReq;
import com.raltevex.school.student.attendance.repository.AttendanceRepository;
import com.raltevex.school.student.attendance.ui.contract.VisitorListContract;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;

import java.util.List;

public class VisitorListPresenterImpl extends VisitorListContract.VisitorListPresenter{

    @Override
    public void loadVisitorList(Pager pager, Context context) {
        VisitorListReq visitorListReq = new VisitorListReq();
        visitorListReq.pager = pager;
        // getChildEntity is called once for each id, and both values come from the same lookup
        // with the same Context.
        visitorListReq.schoolId = UserManager.getInstance().getChildEntity(context).getSchoolId();
        visitorListReq.studentId = UserManager.getInstance().getChildEntity(context).getId();
        visitorListReq.applyType = "0";
        mvpView.showLoading();
        startTask(AttendanceRepository.getInstance().fetchVisitorList(visitorListReq),
                this::onVisitorListLoaded,
                this::onVisitorListError);
    }

    private void onVisitorListLoaded(DataResponseExt ext) throws Exception{
        mvpView.hideLoading();
        // ext.data is cast unchecked to a list of VisitorItemEntity.
        mvpView.showVisitorList((List<VisitorItemEntity>) ext.data);
    }

    private void onVisitorListError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showVisitorListError(throwable);
    }
}
