/*
 * Loads the topic card for one exam and course. It shows loading, then calls getPaperTopics with
 * the two ids through startTask. On either outcome it hides loading before showing the
 * PaperTopicsEntity or the error.
 */
package com.raltevex.school.student.ui.presenter;

import com.raltevex.school.student.api.StudentApi;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.data.entity.PaperTopicsEntity;
import com.raltevex.school.student.ui.contract.PaperTopicsContract;

/**
 * 题卡详情
 */
public class PaperTopicsPresenter extends PaperTopicsContract.Presenter {

    @Override
    public void loadPaperTopics(String schoolExamId, String courseId) {
        mvpView.showLoading();
        startTask(StudentApi.getInstance().getPaperTopics(schoolExamId, courseId),
                this::handlePaperTopics, this::handlePaperError);
    }

    private void handlePaperTopics(DataResponseExt ext) throws Exception {
        mvpView.hideLoading();
        mvpView.showPaperTopics((PaperTopicsEntity) ext.data);
    }

    private void handlePaperError(Throwable e) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(e);
    }

}
