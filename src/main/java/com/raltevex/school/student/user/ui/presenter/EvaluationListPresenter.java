/*
 * Loads one page of the student's evaluations. The request carries only the Pager, and the list or
 * the error goes to the view after the loading indicator is cleared.
 */
package com.raltevex.school.student.user.ui.presenter;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.user.api.UserRepository;
import com.raltevex.school.student.user.data.entity.request.StudentEvaluateReq;
import com.raltevex.school.student.user.ui.contract.EvaluationListContract;

import java.util.List;

public class EvaluationListPresenter extends EvaluationListContract.Presenter {
    @Override
    public void loadEvaluations(Pager pager) {
        mvpView.showLoading();
        StudentEvaluateReq req = new StudentEvaluateReq();
        req.pager = pager;
        startTask(UserRepository.getInstance().getStudentEvaluate(req),
                response->onEvaluationsLoaded(response),
                e->onLoadError(e));
    }

    /**
     * response.data is raw-cast to a list whose items are expected to be StudentEvaluateEntity.
     */
    private void onEvaluationsLoaded(DataResponseExt response) throws Exception {
        mvpView.hideLoading();
        mvpView.showEvaluations((List) response.data);
    }


    /**
     * Clears loading before forwarding the error, so the indicator never stays up after a failure.
     */
    private void onLoadError(Throwable e) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(e);
    }
}
