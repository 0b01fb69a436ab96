/*
 * Pairs a verification view with a presenter that submits a code; the view gets a true or false
 * result or an error.
 */
package com.raltevex.school.student.user.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

public interface VerifyContract {
    interface View2 extends LoadingView {
        void showResult(boolean verified);
        void showError(Throwable e);
    }

    abstract class Presenter extends BasePresenter<View2> {
       public abstract void verify(Context context, String verifyCode);

    }

}
