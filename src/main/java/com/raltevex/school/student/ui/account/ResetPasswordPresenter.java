/*
 * Sends a password reset request through the exam-detail presenter's loadExamDetail entry point.
 * It shows loading, fills a ResetRequest with the phone number and MD5 hex digests of both
 * password entries, and starts the AccountService call with startTask. Both callbacks hide loading
 * first, then show either a success message or the error.
 */
package com.raltevex.school.student.ui.account;

import android.content.Context;

import com.xiaoleilu.hutool.crypto.digest.DigestUtil;
import com.raltevex.school.student.api.AccountService;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.data.entity.request.ResetRequest;
import com.raltevex.school.student.ui.exam.ExamDetailContract;

public class ResetPasswordPresenter  extends ExamDetailContract.ExamDetailPresenter {

    @Override
    public void loadExamDetail(Context context, String tel,String password,String passwordagain) {
        mvpView.showLoading();
        ResetRequest data = new ResetRequest();
        data.setTel(tel);

        // Only the hex digests of the two entries go into the request, so any comparison of them
        // works on hashes, not on the typed text.
        data.password = DigestUtil.md5Hex(password);
        data.passwordagain = DigestUtil.md5Hex(passwordagain);
        startTask(AccountService.getInstance().resetPassword(data), res -> onResetSuccess(res), throwable -> onResetError(throwable));
    }

    private void onResetSuccess(DataResponseExt res) throws Exception {
        mvpView.hideLoading();
        mvpView.showMessage("修改成功");
    }

    private void onResetError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }

}
