/*
 * Presenter for the brand message screen. It fetches a page of messages, sends text, and uploads
 * audio parts through MessageBiz. Only the list fetch gives its data to the view and hides loading
 * on error. For sends, success is only logged, and only failures reach mvpView.doFail.
 */
package jiguang.chat.presenter;

import android.util.Log;

import com.raltevex.school.student.common.data.entity.Pager;

import java.util.List;

import jiguang.chat.biz.MessageBiz;
import jiguang.chat.contract.BrandMessageContract;
import jiguang.chat.entity.request.MsgListReq;
import jiguang.chat.entity.request.SendMsgEntity;

import okhttp3.MultipartBody;

public class BrandMessagePresenter extends BrandMessageContract.Presenter {


    @Override
    public void getMsgPage() {
        MsgListReq req = new MsgListReq();
        req.pager = new Pager(1, 100);
        startTask(MessageBiz.getInstance().getMsgPage(req),
                response -> {
                    Log.e("request_info",
                            ((List) response.data).toString());
                    // The same raw list that was just logged is passed to the view unchanged.
                    mvpView.doSuc((List) response.data);
                }, throwable -> {
                    mvpView.hideLoading();
                    mvpView.doFail(throwable);
                });
    }

    @Override
    public void sendText(String msg) {
        SendMsgEntity entity = new SendMsgEntity();
        entity.setContent(msg);
        startTask(MessageBiz.getInstance().sendMsg(entity),
                response -> {
                    Log.e("send_info", response.data.toString());
                }, throwable -> mvpView.doFail(throwable));
    }

    @Override
    public void sendAudio(List<MultipartBody.Part> parts) {
        Log.e("send_audio", "-------");
        // The parts are forwarded as given; nothing here builds or checks them.
        startTask(MessageBiz.getInstance().sendAudio(parts),
                response -> Log.e("send_info_audio", response.toString()),
                throwable -> mvpView.doFail(throwable));
    }
}
