/*
 * Pairs a leave-list screen with a presenter that offers two paged queries, applied leaves and
 * approval leaves.
 */
package com.raltevex.school.student.attendance.ui.contract;

import com.raltevex.school.student.attendance.data.entity.LeaveEntity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.Pager;

import java.util.List;

public interface LeaveListContract {

    interface LeaveListView extends LoadingView {
        void showLeaveListError(Throwable throwable);
        void showLeaveList(List<LeaveEntity> list);
    }

    /**
     * Both loads answer through the same showLeaveList or showLeaveListError callbacks, so a
     * result does not say which query produced it.
     */
    abstract class LeaveListPresenter extends BasePresenter<LeaveListView> {

        public abstract void loadAppliedLeaves(Pager pager);
        public abstract void loadApprovalLeaves(Pager pager);
    }
}
