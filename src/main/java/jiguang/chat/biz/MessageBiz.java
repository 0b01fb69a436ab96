/*
 * Exposes the chat server calls as one process-wide object: each public method hands its request
 * straight to the Retrofit proxy for HttpApi and returns that Observable unchanged, with no
 * threading, mapping or error handling added. Callers therefore subscribe, pick schedulers and
 * handle errors themselves. The proxy is built in the private constructor and rebuilt each time
 * init() runs.
 */
package jiguang.chat.biz;

import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.remote.ApiClient;

import io.reactivex.Observable;

import java.util.List;

import jiguang.chat.data.HttpApi;
import jiguang.chat.entity.ChatBrandEntity;
import jiguang.chat.entity.ChatListEntity;
import jiguang.chat.entity.QuickResponseEntity;
import jiguang.chat.entity.request.ChatGetListReq;
import jiguang.chat.entity.request.ChatSendReq;
import jiguang.chat.entity.request.MsgListReq;
import jiguang.chat.entity.request.QuickResponseListReq;
import jiguang.chat.entity.request.SendMsgEntity;
import jiguang.chat.entity.request.UpdateQuickReq;

import okhttp3.MultipartBody;

public class MessageBiz extends BaseBiz {

    /**
     * Retrofit-generated proxy; assigned in the constructor so every method works even if init()
     * is never called.
     */
    private HttpApi httpApi;

    /**
     * Replaces the proxy with a new one built from whatever Retrofit instance ApiClient returns at
     * this moment.
     */
    @Override
    public void init() {
        httpApi = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    /**
     * Created eagerly during class initialization, so getInstance needs no locking and always
     * returns this same object.
     */
    private static final MessageBiz ourInstance = new MessageBiz();

    public static MessageBiz getInstance() {
        return ourInstance;
    }

    private MessageBiz() {
        httpApi = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    public Observable<DataResponseExt<List<ChatBrandEntity>, Object>> getMsgPage(MsgListReq msgListReq) {
        return httpApi.getMsgPage(msgListReq);
    }

    /**
     * Goes to the sendText endpoint even though this method is named sendMsg.
     */
    public Observable<DataResponseExt<Object, Object>> sendMsg(SendMsgEntity sendMsgEntity) {
        return httpApi.sendText(sendMsgEntity);
    }

    /**
     * The list goes out as one multipart body; naming each part and setting its media type is up
     * to the caller.
     */
    public Observable<DataResponseExt<Object, Object>> sendAudio(List<MultipartBody.Part> bodys) {
        return httpApi.sendAudio(bodys);
    }


    /**
     * Returns a list of ChatListEntity, while getMsgPage returns ChatBrandEntity items from a
     * separate endpoint group.
     */
    public Observable<DataResponseExt<List<ChatListEntity>, Object>> findParentAndStuRespMsgListByCondition(ChatGetListReq chatGetListReq) {
        return httpApi.findParentAndStuRespMsgListByCondition(chatGetListReq);
    }

    public Observable<DataResponseExt<Object, Object>> saveParentmsg(ChatSendReq chatSendReq) {
        return httpApi.saveParentmsg(chatSendReq);
    }

    public Observable<DataResponseExt<List<QuickResponseEntity>, Object>> findDmParentQuickReplyListByCondition(QuickResponseListReq quickResponseListReq) {
        return httpApi.findDmParentQuickReplyListByCondition(quickResponseListReq);
    }

    public Observable<DataResponseExt<Object, Object>> updateDmParentQuickReply(UpdateQuickReq updateQuickReq) {
        return httpApi.updateDmParentQuickReply(updateQuickReq);
    }

    /**
     * Uses the same request type as updateDmParentQuickReply; only the endpoint differs.
     */
    public Observable<DataResponseExt<Object, Object>> saveDmParentQuickReply(UpdateQuickReq updateQuickReq) {
        return httpApi.saveDmParentQuickReply(updateQuickReq);
    }

}
