/*
 * Drives a code-based login. loadExams asks the server to send a code to a mobile number and shows
 * the server's reply message. loadExamsByClass logs in with that number and code, stores the
 * returned token and then asks the view to refresh. Every failure goes to showError, and the
 * loading state is used only around the login request.
 */
package com.raltevex.school.student.ui.account;

import android.content.Context;

import com.raltevex.school.student.api.AccountService;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.ui.exam.ExamContract;

public class CodeLoginPresenter extends ExamContract.ExamPresenter {
    @Override
    public void loadExams(Context context, String mobile) {
        startTask(
                AccountService.getInstance().sendCode(mobile),
                result -> onCodeSent(result),
                error -> onCodeFailed(error)
        );
    }

    private void onCodeSent(DataResponseExt result) throws Exception {
        mvpView.showMessage(result.result.getMsg());
    }

    private void onCodeFailed(Throwable error) throws Exception {
        mvpView.showError(error);
    }

    @Override
    public void loadExamsByClass(Context context, String mobile, String code) {
        mvpView.showLoading();
        startTask(
                AccountService.getInstance().loginWithCode(mobile, code),
                result -> onCodeLoginDone(context, result),
                error -> onCodeLoginFailed(error)
        );
    }

    private void onCodeLoginDone(Context context, DataResponseExt result) throws Exception {
        mvpView.hideLoading();
        // result.data is taken as the session token string; it is written to preferences before
        // refreshExams runs, so the refresh happens with the token already stored.
        PreferencesHelper.getInstance().setToken(context, (String) result.data);
        mvpView.refreshExams();
    }

    private void onCodeLoginFailed(Throwable error) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(error);
    }
}
