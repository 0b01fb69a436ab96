/*
 * Submits feedback text as the request's remarks and reports a fixed success or failure message.
 */
package com.raltevex.school.student.user.ui.presenter;

import android.content.Context;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.user.api.UserRepository;
import com.raltevex.school.student.user.data.entity.request.FeedbackReq;
import com.raltevex.school.student.user.ui.contract.FeedbackContract;

public class FeedbackPresenter extends FeedbackContract.Presenter {
    /**
     * No loading indicator is shown, and context is not used.
     */
    @Override
    public void submitFeedback(Context context, String feadback) {

        FeedbackReq req = new FeedbackReq();
        req.setRemarks(feadback);
        startTask(UserRepository.getInstance().submitFeedback(req),
                response->onFeedbackSuccess(response),
                e->onFeedbackError(e));

    }

    /**
     * The response body is not read; any successful completion counts as success.
     */
    private void onFeedbackSuccess(DataResponseExt response) throws Exception {
        mvpView.showSuccess("反馈成功");
    }

    /**
     * The throwable is dropped, and only the fixed failure text reaches the view.
     */
    private void onFeedbackError(Throwable e) throws Exception {
        mvpView.showFailure("反馈失败");
    }
}
