/*
 * Defines the view and abstract presenter for an exam list filtered by a month string, and
 * optionally also by a cnt string. The view is told to refresh rather than handed the data, or it
 * is given a message or an error.
 */
package com.raltevex.school.student.ui.exam;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

public interface ExamContract {

    interface ExamView extends LoadingView {

        void refreshExams();

        void showMessage(String message);

        void showError(Throwable e);

    }

    abstract class ExamPresenter extends BasePresenter<ExamView> {

        public abstract void loadExams(Context mContext, String month);

        public abstract void loadExamsByClass(Context mContext, String month, String cnt);

    }
}
