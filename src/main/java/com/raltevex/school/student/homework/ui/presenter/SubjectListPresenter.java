package com.raltevex.school.student.homework.ui.presenter;

import android.content.Context;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.homework.repository.HomeworkRepository;
import com.raltevex.school.student.homework.ui.contract.SubjectContract;

import java.util.List;

/**
 * Fetches subjects from getWrongSubjects for the view: loadSubjects shows the loading indicator,
 * and whichever handler runs hides it before passing either the response data as a raw List or the
 * Throwable to mvpView.
 */
public class SubjectListPresenter extends SubjectContract.SubjectPresenter {

    @Override
    public void loadSubjects(Context context) {
        mvpView.showLoading();
        startTask(HomeworkRepository.getInstance().getWrongSubjects(), this::onSubjectsLoaded, this::onSubjectsError);
    }

    private void onSubjectsLoaded(DataResponseExt responseExt) throws Exception {
        mvpView.hideLoading();
        mvpView.showSubjects((List) responseExt.data);
    }

    private void onSubjectsError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }
}
