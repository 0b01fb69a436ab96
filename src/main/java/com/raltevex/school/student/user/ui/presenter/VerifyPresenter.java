/*
 * Sends a verification code through UserRepository and reports the outcome as a boolean.
 */
package com.raltevex.school.student.user.ui.presenter;

import android.content.Context;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.user.api.UserRepository;
import com.raltevex.school.student.user.ui.contract.VerifyContract;

public class VerifyPresenter extends VerifyContract.Presenter {
    @Override
    public void verify(Context context, String verifyCode) {
        mvpView.showLoading();
        // context is not used, and the code is the only data sent.
        startTask(UserRepository.getInstance().updateParentName(verifyCode),
                response -> onVerified(response),
                e -> onVerifyError(e)
        );
    }

    private void onVerified(DataResponseExt response) throws Exception {
        mvpView.hideLoading();
        // A response that arrives without a request error can still give false when its result is
        // not marked successful.
        mvpView.showResult(response.result.isSuccess());
    }

    /**
     * Failures go to showError rather than to showResult(false).
     */
    private void onVerifyError(Throwable e) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(e);
    }
}
