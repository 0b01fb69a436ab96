/*
 * Requests knowledge data for one subject: loadKnowledge shows the loading indicator, sends the
 * subject id as the only entry of a parameter map to getStudentDetail, and on completion hides the
 * indicator and passes either the response data as a raw List or the error to the view.
 */
package com.raltevex.school.student.homework.ui.presenter;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.homework.repository.HomeworkRepository;
import com.raltevex.school.student.homework.ui.contract.KnowledgeContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectHomeworkPresenter extends KnowledgeContract.KnowledgePresenter {

    @Override
    public void loadKnowledge(String subjectId) {
        mvpView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("subjectId", subjectId);
        startTask(HomeworkRepository.getInstance().getStudentDetail(map), this::onSubjectHomeworkLoaded, this::onSubjectHomeworkError);
    }

    private void onSubjectHomeworkLoaded(DataResponseExt responseExt) throws Exception {
        mvpView.hideLoading();
        mvpView.showKnowledge((List) responseExt.data);
    }

    private void onSubjectHomeworkError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }
}
