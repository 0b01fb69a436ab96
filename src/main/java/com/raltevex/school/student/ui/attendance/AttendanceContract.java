/*
 * Pairs a view interface with an abstract presenter for the attendance screen, so the presenter
 * loads attendance and reports back only through the view's show methods. The view can receive a
 * list of date strings, calendar markings with the attendance records that go with them, or the
 * details for one date.
 */
package com.raltevex.school.student.ui.attendance;

import com.haibin.calendarview.Calendar;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.data.entity.AttendanceDetailsEntity;
import com.raltevex.school.student.data.entity.StudentAttendanceEntity;

import java.util.List;
import java.util.Map;

public interface AttendanceContract {

    interface AttendanceView extends LoadingView {

        void showError(Throwable e);

        void showDates(List<String> dates);

        /**
         * Takes two String-keyed maps: calendarDays holds the Calendar markers for the calendar
         * widget, and attendanceMap holds the StudentAttendanceEntity records.
         */
        void showCalendar(Map<String, Calendar> calendarDays, Map<String, StudentAttendanceEntity> attendanceMap);

        void showAttendanceDetails(List<AttendanceDetailsEntity> attendanceDetailsEntities);

    }

    abstract class AttendancePresenter extends BasePresenter<AttendanceView> {

        public abstract void loadAttendance();

        public abstract void loadMonthAttendance(String method, int studentId, int year, int month);

        /**
         * Takes a Calendar day object rather than a date string or an id.
         */
        public abstract void loadAttendanceByDate(Calendar data);

    }
}
