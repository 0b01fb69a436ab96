/*
 * Declares the paper topics MVP pair: the Presenter loads topics for one student and paper, and
 * View2 receives a single PaperTopicsEntity or the error.
 */
package com.raltevex.school.student.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.data.entity.PaperTopicsEntity;

public interface PaperTopicsContract {
    interface View2 extends LoadingView {
        void showPaperTopics(PaperTopicsEntity paperTopics);

        void showError(Throwable e);
    }

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadPaperTopics(String studentId, String paperId);
    }
}
