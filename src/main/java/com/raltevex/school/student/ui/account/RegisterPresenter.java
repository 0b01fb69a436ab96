/*
 * Registers a parent account and requests registration codes. loadExamScore sends the mobile, code
 * and hashed password. On success it saves the parent entity from data2 and the token from data,
 * then shows the success message. loadScoreRank requests a registration code and passes the
 * server's message to showScore. Neither path shows a loading state, and failures go straight to
 * showError.
 */
package com.raltevex.school.student.ui.account;

import android.content.Context;

import com.xiaoleilu.hutool.crypto.digest.DigestUtil;
import com.raltevex.school.student.api.AccountService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.data.entity.UserRequest;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.ui.exam.ExamScoreContract;

public class RegisterPresenter extends ExamScoreContract.ExamScorePresenter {
    @Override
    public void loadExamScore(Context context, String mobile, String code, String pwd) {
        UserRequest request = new UserRequest();
        request.setTel(mobile);
        // The password is hashed with the same hex MD5 digest that LoginPresenter sends at
        // password login.
        request.setPassword(DigestUtil.md5Hex(pwd));
        request.setCode(code);
        startTask(
                AccountService.getInstance().register(request),
                result -> onRegistered(context, result),
                error -> onRegisterFailed(error)
        );
    }

    private void onRegistered(Context context, DataResponseExt result) throws Exception {
        // Unlike login, no phone history is recorded and no child is loaded here; only the parent
        // and token are stored.
        UserManager.getInstance().saveParentEntity(context, (ParentEntity) result.data2);
        PreferencesHelper.getInstance().setToken(context, (String) result.data);
        mvpView.showMessage("注册成功");
    }

    private void onRegisterFailed(Throwable error) throws Exception {
        mvpView.showError(error);
    }

    @Override
    public void loadScoreRank(String mobile) {
        startTask(
                AccountService.getInstance().sendRegisterCode(mobile),
                result -> onRegisterCodeSent(result),
                error -> onRegisterCodeFailed(error)
        );
    }

    private void onRegisterCodeSent(DataResponseExt result) throws Exception {
        mvpView.showScore(result.result.getMsg());
    }

    private void onRegisterCodeFailed(Throwable error) throws Exception {
        mvpView.showError(error);
    }
}
