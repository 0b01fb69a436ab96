/*
 * Declares the attendance screen's pairing: a view that shows loading state, one to-school record
 * and a list of attendance records, and a presenter that loads them for one value and a page.
 */
package com.raltevex.school.student.user.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.user.data.entity.SchoolAttendanceEntity;
import com.raltevex.school.student.user.data.entity.ToSchoolEntity;

import java.util.List;

public interface AttendanceContract {
    interface View2 extends LoadingView {
        void showToSchool(ToSchoolEntity toSchool);
        void showAttendance(List<SchoolAttendanceEntity> schools);
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * The implementation uses date as both ends of the queried time range.
         */
        public abstract void loadAttendance(String date, Pager pager);
    }

}
