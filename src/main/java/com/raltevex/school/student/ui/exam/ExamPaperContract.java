/*
 * Defines the view and abstract presenter for exam papers. The presenter loads a paper by exam id,
 * narrows it by kemu_id, pages by subject, class, option and class level, or loads a detail, and
 * the view receives the paper URL and name as strings.
 */
package com.raltevex.school.student.ui.exam;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

import java.util.List;

public interface ExamPaperContract {

    interface ExamPaperView extends LoadingView {

        void showMessage(String message);

        void showError(Throwable e);

        void showPaperUrl(String paper);

        void showPaperName(String itemText);

    }

    abstract class ExamPaperPresenter extends BasePresenter<ExamPaperView> {

        public abstract void loadPaper(Context context, String examId);

        public abstract void loadPaperByType(Context context, String examId, String kemu_id);

        public abstract void loadPaperPage(Context context, String subjectId, String classId, String subjectOptionId, int classLevel);

        public abstract void loadPaperDetail(Context context, String subjectId, String classId);

        /**
         * Unlike the other methods, this returns its result directly to the caller instead of
         * going through the view.
         */
        public abstract List<String> getPaperNames(Context context);
    }
}
