/*
 * Declares the answer sheet MVP pair: the Presenter loads a sheet for a given student and paper
 * using a Context, and View2 shows the resulting AnswerSheetEntity or the Throwable from a failed
 * load.
 */
package com.raltevex.school.student.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.data.entity.AnswerSheetEntity;

public interface AnswerSheetContract {
    interface View2 extends LoadingView {

        void showError(Throwable e);

        void showAnswerSheet(AnswerSheetEntity answerSheetEntity);
    }

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadAnswerSheet(Context context,String studentId,String paperId);
    }
}
