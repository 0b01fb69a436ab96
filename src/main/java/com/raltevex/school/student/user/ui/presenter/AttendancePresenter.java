/*
 * Loads a student's attendance in two chained requests. The first fetches a to-school record,
 * which is held in a field; the second fetches the attendance records for a one-value time range
 * and page. The view gets the records and then the to-school record only when both requests
 * succeed.
 */
package com.raltevex.school.student.user.ui.presenter;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.user.api.UserRepository;
import com.raltevex.school.student.user.data.entity.SchoolAttendanceEntity;
import com.raltevex.school.student.user.data.entity.ToSchoolEntity;
import com.raltevex.school.student.user.data.entity.request.AttendanceReq;
import com.raltevex.school.student.user.ui.contract.AttendanceContract;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

public class AttendancePresenter extends AttendanceContract.Presenter {
    /**
     * Carries the first response's data into onAttendanceLoaded and is overwritten on every load.
     */
    private ToSchoolEntity toSchoolEntity;

    @Override
    public void loadAttendance(String studentId, Pager pager) {
        mvpView.showLoading();
        // Created with no fields set and used only for the first lookup.
        AttendanceReq req = new AttendanceReq();
        AttendanceReq attendanceReq = new AttendanceReq();
        // time range starting and ending on the same value
        List<String> list = new ArrayList<>();
        list.add(studentId);
        list.add(studentId);
        attendanceReq.setTimeZone(list);
        attendanceReq.setPager(pager);
        // load the to-school record first, then the attendance records
        startTask(UserRepository.getInstance().findStudentsByCondition(req).flatMap(
                response -> fetchAttendance(attendanceReq,  response)),
                response -> onAttendanceLoaded(response),
                e -> onAttendanceError(e));
    }

    /**
     * Runs inside flatMap, so the second request starts only after the first succeeds. The first
     * response's data is stored before the second observable is returned.
     */
    private ObservableSource<DataResponseExt<List<SchoolAttendanceEntity>, Object>> fetchAttendance(AttendanceReq attendanceReq, DataResponseExt response) throws Exception {
        toSchoolEntity = (ToSchoolEntity) response.data;
        return UserRepository.getInstance().findKqStudentOriginalDatasByCondition(attendanceReq);
    }

    /**
     * Raw casts: response.data is expected to hold the attendance list, and the field holds the
     * to-school record from the first step.
     */
    private void onAttendanceLoaded(DataResponseExt response) throws Exception {
        mvpView.showAttendance((List) response.data);
        mvpView.showToSchool(toSchoolEntity);
        mvpView.hideLoading();
    }





    /**
     * A failure in either request ends here and only clears the loading indicator; the view gets
     * no error callback.
     */
    private void onAttendanceError(Throwable e) throws Exception {
        mvpView.hideLoading();
    }
}
