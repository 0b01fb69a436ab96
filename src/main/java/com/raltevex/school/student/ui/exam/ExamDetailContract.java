/*
 * Defines the view and abstract presenter for one exam's detail, selected by class, student and
 * exam id strings. The view receives the result as a single string through showMessage, or an
 * error.
 */
package com.raltevex.school.student.ui.exam;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

public interface ExamDetailContract {

    interface ExamDetailView extends LoadingView{

        void showMessage(String examDetail);

        void showError(Throwable e);

    }

    abstract class ExamDetailPresenter extends BasePresenter<ExamDetailView>{

        public abstract void loadExamDetail(Context context, String classId, String studentId, String examId);

    }
}
