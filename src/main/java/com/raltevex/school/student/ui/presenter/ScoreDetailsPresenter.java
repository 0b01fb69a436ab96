/*
 * Loads the details of one score record by score id. Loading is shown first and hidden in both the
 * result handler and the error handler, before the ScoreDetailsEntity or the Throwable is passed
 * to the view.
 */
package com.raltevex.school.student.ui.presenter;

import com.raltevex.school.student.api.StudentApi;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.data.entity.ScoreDetailsEntity;
import com.raltevex.school.student.ui.contract.ScoreDetailsContract;

/**
 * 成绩详情
 */
public class ScoreDetailsPresenter extends ScoreDetailsContract.Presenter {

    @Override
    public void loadScoreDetails(String scoreId) {
        mvpView.showLoading();
        startTask(StudentApi.getInstance().getScoreDetails(scoreId),
                this::handleScoreDetails, this::handleScoreDetailsError);
    }

    private void handleScoreDetails(DataResponseExt ext) throws Exception {
        mvpView.hideLoading();
        // The cast assumes that data holds a ScoreDetailsEntity.
        mvpView.showScoreDetails((ScoreDetailsEntity) ext.data);
    }

    private void handleScoreDetailsError(Throwable e) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(e);
    }

}
