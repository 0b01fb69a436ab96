/*
 * Pairs the leave-submission screen with its presenter. The presenter's addLeave sends a request
 * and answers on the view through showAddSuccess or showAddError.
 */
package com.raltevex.school.student.attendance.ui.contract;

import com.raltevex.school.student.attendance.data.entity.request.LeaveAddReq;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

public interface LeaveAddContract {

    interface LeaveAddView extends LoadingView {
        void showAddSuccess();
        void showAddError(Throwable throwable);
    }

    abstract class LeaveAddPresenter extends BasePresenter<LeaveAddView> {

        public abstract void addLeave(LeaveAddReq req);
    }
}
