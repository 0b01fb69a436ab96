/*
 * Declares the Retrofit endpoints for direct messages, parent messages and quick replies. Every
 * call is a POST whose path is resolved against the Retrofit base URL. Each returns an RxJava
 * Observable of DataResponseExt, typed with an entity list for the three list queries and with
 * Object for the writes.
 */
package jiguang.chat.data;

import com.raltevex.school.student.common.data.entity.DataResponseExt;

import io.reactivex.Observable;

import java.util.List;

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
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface HttpApi {

    @POST("dmMsg/getMsgPage")
    Observable<DataResponseExt<List<ChatBrandEntity>, Object>> getMsgPage(@Body MsgListReq msgListReq);

    @POST("dmMsg/sendText")
    Observable<DataResponseExt<Object, Object>> sendText(@Body SendMsgEntity sendMsgEntity);

    @Multipart
    @POST("dmMsg/sendAudio")
    Observable<DataResponseExt<Object, Object>> sendAudio(@Part List<MultipartBody.Part> body);


    /**
     * Unlike the dmMsg calls, this call is served under the parentmsg path.
     */
    @POST("parentmsg/findParentAndStuRespMsgListByCondition")
    Observable<DataResponseExt<List<ChatListEntity>, Object>> findParentAndStuRespMsgListByCondition(@Body ChatGetListReq chatGetListReq);


    @POST("parentmsg/saveParentmsg")
    Observable<DataResponseExt<Object, Object>> saveParentmsg(@Body ChatSendReq chatSendReq);

    @POST("dmParentQuickReply/findDmParentQuickReplyListByCondition")
    Observable<DataResponseExt<List<QuickResponseEntity>, Object>> findDmParentQuickReplyListByCondition(@Body QuickResponseListReq quickResponseListReq);


    /**
     * Update and save send the same UpdateQuickReq body, so only the path tells the server which
     * action to perform.
     */
    @POST("dmParentQuickReply/updateDmParentQuickReply")
    Observable<DataResponseExt<Object, Object>> updateDmParentQuickReply(@Body UpdateQuickReq updateQuickReq);


    @POST("dmParentQuickReply/saveDmParentQuickReply")
    Observable<DataResponseExt<Object, Object>> saveDmParentQuickReply(@Body UpdateQuickReq updateQuickReq);

}
