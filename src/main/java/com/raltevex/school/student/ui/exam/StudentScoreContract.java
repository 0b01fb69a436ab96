/*
 * Defines the view and abstract presenter for a student's score on one exam, plus a subject-level
 * load keyed by the exam id alone.
 */
package com.raltevex.school.student.ui.exam;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.StudentEntity;

public interface StudentScoreContract {

    interface StudentScoreView extends LoadingView {

        void showMessage(String scoreMsg);

        /**
         * Besides the ranking text, a flag tells the view whether its table is visible, and the
         * StudentEntity is passed along with them.
         */
        void showStudentScore(String ranking, boolean tableVisible, StudentEntity student);

        void showError(Throwable e);

    }

    abstract class StudentScorePresenter extends BasePresenter<StudentScoreView> {

        public abstract void loadStudentScore(Context context, String classId, String studentId, String examId);

        public abstract void loadSubjectScore(String examId);

    }
}
