/*
 * Fetches how a student answered one sub-question and shows it, with a loading state around the
 * call. The request is a map keyed by stuScoreId and num.
 */
package com.raltevex.school.student.ui.presenter;

import com.raltevex.school.student.api.StudentApi;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.data.entity.AnswerTopicDetailEntity;
import com.raltevex.school.student.ui.contract.AnswerTopicDetailContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 答题情况
 */
public class AnswerTopicDetailPresenter extends AnswerTopicDetailContract.Presenter {

    @Override
    public void loadAnswerTopicDetail(String scoreId, String subTopicId) {
        mvpView.showLoading();

        // The parameter names differ from the map keys: scoreId is sent as stuScoreId, and
        // subTopicId is sent as num.
        Map<String, Object> map = new HashMap<>();
        map.put("stuScoreId", scoreId);
        map.put("num", subTopicId);

        startTask(StudentApi.getInstance().getAnswerTopicDetail(map),
                this::handleTopicDetail, this::handleTopicError);
    }

    private void handleTopicDetail(DataResponseExt ext) throws Exception {
        // The view is updated before loading is hidden, which is the reverse of the order used by
        // the other presenters here.
        mvpView.showAnswerTopicDetail((AnswerTopicDetailEntity) ext.data);
        mvpView.hideLoading();
    }

    private void handleTopicError(Throwable e) throws Exception {
        mvpView.showError(e);
        mvpView.hideLoading();
    }

}
