/*
 * Fetches honor data for the view: loadHonors looks up the current child's class id and requests
 * the class honor list, while loadHonorsByType requests the honor detail for one type. Each
 * request goes through the inherited startTask with a success handler and an error handler. Every
 * handler hides the loading indicator first, then passes the result or the Throwable to mvpView.
 */
package com.raltevex.school.student.homework.ui.presenter;

import android.content.Context;

import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.homework.repository.HomeworkRepository;
import com.raltevex.school.student.homework.ui.contract.HonorContract;

import java.util.List;

public class ClassHomeworkPresenter extends HonorContract.HonorPresenter {

    @Override
    public void loadHonors(Context context) {
        // The class id is read from UserManager's child entity on each call rather than kept in
        // the presenter.
        String classId = UserManager.getInstance().getChildEntity(context).getClassesId();
        startTask(HomeworkRepository.getInstance().getHonorList(classId), this::onClassHomeworkLoaded, this::onClassHomeworkError);
    }

    private void onClassHomeworkLoaded(DataResponseExt responseExt) throws Exception {
        mvpView.hideLoading();
        mvpView.showHonors((List) responseExt.data);
    }

    private void onClassHomeworkError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }

    @Override
    public void loadHonorsByType(String type) {
        startTask(HomeworkRepository.getInstance().getHonorDetail(type), this::onHomeworkDetailLoaded, this::onHomeworkDetailError);
    }

    private void onHomeworkDetailLoaded(DataResponseExt responseExt) throws Exception {
        mvpView.hideLoading();
        // The detail response carries two payloads: data is passed on as a raw List and data2 as a
        // String, both by unchecked casts, so a response of another shape throws
        // ClassCastException inside this handler.
        mvpView.showHonorMap((List) responseExt.data, (String) responseExt.data2);
    }

    private void onHomeworkDetailError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }
}
