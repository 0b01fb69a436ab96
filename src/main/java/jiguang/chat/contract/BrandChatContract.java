/*
 * Pairs a view and presenter for a chat screen: the presenter takes a Context to load the message
 * list or send text, and the view hears back through getListSuc, sendSuc or a doFail message
 * string.
 */
package jiguang.chat.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

import java.util.List;

import jiguang.chat.entity.ChatListEntity;

public interface BrandChatContract {

    interface MvpView extends LoadingView {

        void getListSuc(List<ChatListEntity> responseEntity);

        void doFail(String msg);

        void sendSuc();
    }

    abstract class Presenter extends BasePresenter<MvpView> {

        public abstract void getMsgPage(Context ctx);

        public abstract void sendText(Context ctx, String text);


    }
}
