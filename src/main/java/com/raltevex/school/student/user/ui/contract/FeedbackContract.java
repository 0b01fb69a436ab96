/*
 * Pairs a feedback view with a presenter that submits the feedback text; the view then gets a
 * success or failure message.
 */
package com.raltevex.school.student.user.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

public interface FeedbackContract {
    interface View2 extends LoadingView {
        void showSuccess(String msg);
        void showFailure(String msg);
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void submitFeedback(Context context, String feadback);
    }
}
