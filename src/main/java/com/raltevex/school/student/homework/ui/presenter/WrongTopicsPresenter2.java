/*
 * Loads one page of a subject's wrong-question list. loadWrongSubjects shows loading, builds a
 * WrongTopicsReq from the subject id and pager, and hands the repository request to startTask with
 * success and failure handlers. Both handlers hide loading first. Success passes response.data to
 * showWrongSubjects, and failure passes the throwable to showError.
 */
package com.raltevex.school.student.homework.ui.presenter;

import android.content.Context;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.homework.data.entity.req.WrongTopicsReq;
import com.raltevex.school.student.homework.repository.HomeworkRepository;
import com.raltevex.school.student.homework.ui.contract.WrongBookSubjectContract;

import java.util.List;

/**
 * 按科目分页加载错题列表
 */
public class WrongTopicsPresenter2 extends WrongBookSubjectContract.WrongBookSubjectPresenter {

    @Override
    public void loadWrongSubjects(Context context, Pager pager, String subjectId) {
        mvpView.showLoading();
        WrongTopicsReq req = new WrongTopicsReq();
        req.subjectId = subjectId;
        req.pager = pager;
        startTask(HomeworkRepository.getInstance().getMistakesCollection(req), this::onResponse, this::onError);
    }

    private void onResponse(DataResponseExt response) throws Exception {
        mvpView.hideLoading();
        // The cast to a raw List is unchecked, so the elements are whatever response.data holds.
        mvpView.showWrongSubjects((List) response.data);
    }

    private void onError(Throwable ex) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(ex);
    }
}
