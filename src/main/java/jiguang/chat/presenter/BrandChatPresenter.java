/*
 * Presenter for the brand chat screen. It loads the current child's message list and sends text
 * messages. Both calls read the student id from the child entity stored in UserManager and pass a
 * MessageBiz request to startTask. Each call then reports success or the error message back to
 * mvpView.
 */
package jiguang.chat.presenter;

import android.content.Context;

import com.raltevex.school.student.common.data.UserManager;

import java.util.List;

import jiguang.chat.biz.MessageBiz;
import jiguang.chat.contract.BrandChatContract;
import jiguang.chat.entity.request.ChatGetListReq;
import jiguang.chat.entity.request.ChatSendReq;

public class BrandChatPresenter extends BrandChatContract.Presenter {
    @Override
    public void getMsgPage(Context context) {
        ChatGetListReq req=new ChatGetListReq();
        req.studentId = UserManager.getInstance().getChildEntity(context).getId();
        startTask(MessageBiz.getInstance().findParentAndStuRespMsgListByCondition(req),
                response -> mvpView.getListSuc((List) response.data),
                throwable -> {
                    // On failure the loading indicator is hidden before the error is shown, in
                    // both methods.
                    mvpView.hideLoading();
                    mvpView.doFail(throwable.getMessage());
                });
    }

    @Override
    public void sendText(Context context,String msg) {
        ChatSendReq req=new ChatSendReq();
        req.setContent(msg);
        req.setStudentId(UserManager.getInstance().getChildEntity(context).getId());
        startTask(MessageBiz.getInstance().saveParentmsg(req),
                response-> mvpView.sendSuc(),throwable -> {
                    mvpView.hideLoading();
                    mvpView.doFail(throwable.getMessage());
                });

    }
}
