/*
 * Loads the class attendance timetable for one week and hands it to the timetable view. The class
 * comes from the stored child entity. The lambda carries weekIndex and isStudent through to
 * onTimetableLoaded, so the view gets them back with the list.
 */
package com.raltevex.school.student.ui.usage;

import android.content.Context;

import com.raltevex.school.student.api.UseService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.ui.home.TimetableContract;

import java.util.List;

public class ClassAttendancePresenter extends TimetableContract.TimetablePresenter {

    @Override
    public void loadTimetable(Context context, int weekIndex, boolean isStudent) {
        // getChildEntity must return a stored child; a null one throws here before any request is
        // made.
        StudentEntity studentEntity = UserManager.getInstance().getChildEntity(context);
        startTask(UseService.getInstance().fetchClassAttendance(studentEntity.getClassesId(), String.valueOf(weekIndex)), dataResponseExt -> {
            onTimetableLoaded(weekIndex, isStudent, dataResponseExt);
        }, this::onTimetableError);
    }

    private void onTimetableLoaded(int weekIndex, boolean isStudent, DataResponseExt dataResponseExt) throws Exception {
        mvpView.showTimetable((List) dataResponseExt.data, weekIndex, isStudent);
        mvpView.hideLoading();
    }

    private void onTimetableError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }
}
