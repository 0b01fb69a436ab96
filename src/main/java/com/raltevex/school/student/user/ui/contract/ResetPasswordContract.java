/*
 * Pairs a password-change view with a presenter that sends the phone plus the old, new and
 * confirmation passwords; the view gets a result text or the error.
 */
package com.raltevex.school.student.user.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

public interface ResetPasswordContract {

    interface View2 extends LoadingView {
        void showResult(String result);
        void showError(Throwable throwable);
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void resetPassword(Context context, String phone, String oldPwd, String newPwd, String sure);

    }
}
