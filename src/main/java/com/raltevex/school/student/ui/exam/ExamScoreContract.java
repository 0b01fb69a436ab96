/*
 * Defines the view and abstract presenter for an exam score. loadExamScore takes class, student
 * and exam ids, loadScoreRank takes only the exam id, and the view receives a rank string through
 * showScore.
 */
package com.raltevex.school.student.ui.exam;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

public interface ExamScoreContract {

    interface ExamScoreView extends LoadingView{

        void showMessage(String message);

        void showError(Throwable e);

        void showScore(String rank);

    }
    abstract class ExamScorePresenter extends BasePresenter<ExamScoreView>{

        public abstract void loadExamScore(Context mContext, String classId, String studentId, String examId);

        public abstract void loadScoreRank(String examId);

    }
}
