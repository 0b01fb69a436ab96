/*
 * Asks the server whether the current child has unread system notices and passes the response data
 * to mvpView.doSuc. The receiver is the stored child's id and isRead is false. Failures are
 * ignored, so the view gets no callback.
 */
package jiguang.chat.presenter;

import android.content.Context;

import com.raltevex.school.student.common.api.UserService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.SystemNoticeReq;

import jiguang.chat.contract.ConversationListContract;

public class ConversationListPresenter extends ConversationListContract.Presenter {
    @Override
    public void getDot(Context context) {
        SystemNoticeReq req = new SystemNoticeReq();
        req.receiverId = UserManager.getInstance().getChildEntity(context).getId();
        req.isRead = false;
        startTask(UserService.getInstance().fetchDot(req),
                response -> mvpView.doSuc(response.data)
                , throwable -> {

                });
    }
}
