/*
 * Defines the view and abstract presenter for a student's timetable. loadTimetable takes a
 * Context, a numeric student id and a force flag, and showTimetable receives the entries along
 * with an int id and a flag of the same types.
 */
package com.raltevex.school.student.ui.home;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.data.entity.TimeTableEntity;

import java.util.List;

public interface TimetableContract {

    interface TimetableView extends LoadingView {

        void showError(Throwable e);

        void showTimetable(List<TimeTableEntity> timeTableEntities, int studentId, boolean force);

    }

    abstract class TimetablePresenter extends BasePresenter<TimetableView> {

        public abstract void loadTimetable(Context context, int studentId, boolean force);

    }
}
