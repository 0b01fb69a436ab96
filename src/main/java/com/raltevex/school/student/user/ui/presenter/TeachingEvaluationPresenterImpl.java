/*
 * Each load shows the loading view, builds a StudentEvaluateReq, and hands the repository call to
 * startTask. On success it hides the loading view and passes the cast response data to the view.
 * Any failure goes through onLoadError, which hides the loading view and then shows the error. The
 * survey list and teacher list requests carry the current child's id and class from childReq,
 * while the detail request carries only the survey id.
 */
package com.raltevex.school.student.user.ui.presenter;

import android.content.Context;

import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.user.api.UserRepository;
import com.raltevex.school.student.user.data.entity.StudentTeachingEvaluationDetailsEntity;
import com.raltevex.school.student.user.data.entity.request.StudentEvaluateReq;
import com.raltevex.school.student.user.ui.contract.TeachingEvaluationContract;

import java.util.List;

/**
 * The teaching-evaluation surveys of the current child: the surveys sent to its class, the
 * teachers of one survey (with the child's answered state), a survey's questions, and the
 * submitted answers.
 */
public class TeachingEvaluationPresenterImpl extends TeachingEvaluationContract.Presenter {

    @Override
    public void loadTeachingEvaluations(Context context, Pager pager) {
        mvpView.showLoading();
        StudentEvaluateReq req = childReq(context);
        // The pager is passed through as given, so paging state belongs to the caller.
        req.pager = pager;
        startTask(UserRepository.getInstance().getTeachingEvaluation(req),
                response -> onEvaluationsLoaded(response),
                e -> onLoadError(e));
    }

    private void onEvaluationsLoaded(DataResponseExt response) throws Exception {
        mvpView.hideLoading();
        // response.data is cast to a raw List, so the element type is not checked at this point.
        mvpView.showEvaluations((List) response.data);
    }

    /**
     * surveyId is what the list screen holds in its classId field: the survey whose teachers are
     * listed.
     */
    @Override
    public void loadFilteredEvaluations(Context context, Pager pager, String surveyId) {
        mvpView.showLoading();
        StudentEvaluateReq req = childReq(context);
        req.surveyId = surveyId;
        req.pager = pager;
        startTask(UserRepository.getInstance().getTeachingEvaluationList(req),
                response -> onEvaluationListLoaded(response),
                e -> onLoadError(e));
    }

    private void onEvaluationListLoaded(DataResponseExt response) throws Exception {
        mvpView.hideLoading();
        mvpView.showEvaluationList((List) response.data);
    }

    @Override
    public void loadEvaluationDetail(String surveyId) {
        mvpView.showLoading();
        StudentEvaluateReq req = new StudentEvaluateReq();
        // No student or class is set here, unlike the two list loads.
        req.surveyId = surveyId;
        startTask(UserRepository.getInstance().getTeachingEvaluationDetails(req),
                response -> onDetailLoaded(response),
                e -> onLoadError(e));
    }

    private void onDetailLoaded(DataResponseExt response) throws Exception {
        mvpView.hideLoading();
        // A response whose data is not this entity type fails at this cast, inside the success
        // callback.
        mvpView.showDetails((StudentTeachingEvaluationDetailsEntity) response.data);
    }

    @Override
    public void submitEvaluation(StudentEvaluateReq req) {
        // Submission shows no loading view and reports a fixed success text. On failure it still
        // goes through onLoadError, which calls hideLoading before showError.
        startTask(UserRepository.getInstance().saveQusSurveySubmit(req),
                response -> mvpView.showMessage("提交成功"),
                e -> onLoadError(e));
    }

    private void onLoadError(Throwable e) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(e);
    }

    /** A request naming the current child and its class. */
    private static StudentEvaluateReq childReq(Context context) {
        // Both list loads require a current child, because its id and class id are read without a
        // null check.
        StudentEntity child = UserManager.getInstance().getChildEntity(context);
        StudentEvaluateReq req = new StudentEvaluateReq();
        req.studentId = child.getId();
        req.classId = child.getClassesId();
        return req;
    }
}
