/*
 * Changes the account password. The phone is sent unchanged, and the old, new and confirmation
 * passwords are each hashed to hex MD5 with hutool's DigestUtil before sending.
 */
package com.raltevex.school.student.user.ui.presenter;

import android.content.Context;

import com.xiaoleilu.hutool.crypto.digest.DigestUtil;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.user.api.UserRepository;
import com.raltevex.school.student.user.data.entity.request.SetNewPwdReq;
import com.raltevex.school.student.user.ui.contract.ResetPasswordContract;

public class ResetPasswordPresenter extends ResetPasswordContract.Presenter {
    @Override
    public void resetPassword(Context context, String phone, String oldPwd, String newPwd, String sure) {
        mvpView.showLoading();
        SetNewPwdReq req = new SetNewPwdReq();
        req.tel = phone;
        // Each value is hashed on its own, so any later comparison of the new and confirmation
        // passwords compares hashes.
        req.oldPassword = DigestUtil.md5Hex(oldPwd);
        req.password = DigestUtil.md5Hex(newPwd);
        req.passwordagain = DigestUtil.md5Hex(sure);
        startTask(UserRepository.getInstance().updatePassword(req), response -> onResetSuccess(response), e -> onResetError(e));
    }

    /**
     * Success reads nothing from the response and always calls showResult with the same fixed
     * argument.
     */
    private void onResetSuccess(DataResponseExt response) throws Exception {
        mvpView.hideLoading();
        mvpView.showResult("");
    }

    /**
     * Clears loading before forwarding the throwable to showError.
     */
    private void onResetError(Throwable e) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(e);
    }
}
