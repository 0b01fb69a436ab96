/*
 * Declares the MVP pair for the achievement screen: a Presenter bound to View2 exposes three
 * loading actions, and View2 receives achievement lists, exam-type and course-type options, or a
 * Throwable through showError, on top of LoadingView's callbacks.
 */
package com.raltevex.school.student.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.data.entity.AchievementEntity;
import com.raltevex.school.student.data.entity.CourseTypeEntity;
import com.raltevex.school.student.data.entity.ExamTypeEntity;

import java.util.List;

public interface AchievementContract {
    interface View2 extends LoadingView {

        void showAchievements(List<AchievementEntity> achievements);

        void showExamTypes(List<ExamTypeEntity> examTypes);

        void showCourseTypes(List<CourseTypeEntity> courseTypes);

        void showError(Throwable e);
    }

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void load();

        public abstract void loadOptions();

        /**
         * Takes a Pager for paging, plus student, exam type, a list-valued date range and subject
         * as filters.
         */
        public abstract void loadAchievements(Pager pager, String studentId, String examType, List<String> dateRange, String subjectId);
    }
}
