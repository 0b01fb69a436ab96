/*
 * Defines the view and abstract presenter for the home screen. The presenter has separate loads
 * for the student, student info, timetable, modules, notices, usage and schedule, and each one
 * reports through its own view method. The view has two error paths, showFailure and showError2.
 */
package com.raltevex.school.student.ui.home;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.data.entity.HomeDataEntity;
import com.raltevex.school.student.data.entity.HomeEntity;
import com.raltevex.school.student.data.entity.TimeTableEntity;

import java.util.List;

public interface HomeContract {

    interface HomeView extends LoadingView {

        void showStudent(StudentEntity studentEntity);

        void showFailure(Throwable e);

        void showStudents(List<StudentEntity> studentEntities);

        /**
         * The int passed here is a class id, while loadTimetable is given a student id; the force
         * flag appears in both.
         */
        void showTimetable(List<TimeTableEntity> timeTableEntities, int classId, boolean force);

        /**
         * Delivers several home sections in one call: modules, a cookie string, a list of image
         * strings, notice and schedule entries, and an exist flag.
         */
        void showHome(List<HomeEntity> homeEntities, String cookie, List<String> imgs,
                      List<HomeDataEntity> notice, List<HomeDataEntity> schedule, boolean exist);

        void showEmpty(boolean showDot);

        void showError2(Throwable e);

    }

    abstract class HomePresenter extends BasePresenter<HomeView> {

        public abstract void loadStudent();

        public abstract void loadStudentInfo(Context context);

        public abstract void loadTimetable(Context context, int studentId, boolean force);

        public abstract void loadModules(Context context, String isTeacher);

        public abstract void loadNotices(Context context);

        public abstract void loadUsage(Context context);

        public abstract void loadSchedule(Context context);

    }
}
