/*
 * Binds a child to the signed-in guardian and checks a number with the server, passing each
 * outcome to the view. loadStudentScore builds a bind request, shows a loading state and hands the
 * request to startTask with separate success and error handlers. The success handler stores the
 * child's school id before the view gets the message, the success flag and the child.
 * loadSubjectScore sends a number check and only relays the server's message or error, with no
 * loading state.
 */
package com.raltevex.school.student.ui.account;

import android.content.Context;

import com.raltevex.school.student.api.AccountService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.data.entity.request.BindChildReq;
import com.raltevex.school.student.ui.exam.StudentScoreContract;

public class BindChildPresenter extends StudentScoreContract.StudentScorePresenter {
    @Override
    public void loadStudentScore(Context context, String mobile, String code, String name) {
        BindChildReq bindChildReq = new BindChildReq();
        bindChildReq.guardianContact = mobile;
        bindChildReq.code = code;
        bindChildReq.name = name;
        // appPermType is fixed at 2, the same value the login and student-list requests in
        // LoginPresenter send.
        bindChildReq.appPermType = 2;
        mvpView.showLoading();
        startTask(
                AccountService.getInstance().bindChild(bindChildReq),
                result -> onChildBound(context, result),
                error -> onBindFailed(error)
        );
    }

    private void onChildBound(Context context, DataResponseExt result) throws Exception {
        mvpView.hideLoading();
        // The school id is saved before the view is told, so whatever the view does next can
        // already read it; result.data is taken as the bound StudentEntity.
        UserManager.getInstance().saveSchoolId(context, ((StudentEntity) result.data).getSchoolId());
        mvpView.showStudentScore(result.result.getMsg(), result.result.isSuccess(), (StudentEntity) result.data);
    }

    private void onBindFailed(Throwable error) throws Exception {
        mvpView.hideLoading();
        // Loading is hidden before the error is shown, matching the success path.
        mvpView.showError(error);
    }

    @Override
    public void loadSubjectScore(String number) {
        startTask(
                AccountService.getInstance().checkNumber(number),
                result -> onCheckResult(result),
                error -> onCheckFailed(error)
        );
    }

    private void onCheckResult(DataResponseExt result) throws Exception {
        mvpView.showMessage(result.result.getMsg());
    }

    private void onCheckFailed(Throwable error) throws Exception {
        mvpView.showError(error);
    }
}
