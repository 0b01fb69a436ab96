/*
 * Pairs a view and presenter for a message screen: the presenter fetches a ChatBrandEntity list or
 * sends text or multipart audio without any Context, and the view receives the list or the raw
 * Throwable.
 */
package jiguang.chat.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

import java.util.List;

import jiguang.chat.entity.ChatBrandEntity;

import okhttp3.MultipartBody;

public interface BrandMessageContract {

    interface MvpView extends LoadingView {

        void doSuc(List<ChatBrandEntity> responseEntity);

        void doFail(Throwable err);
    }

    abstract class Presenter extends BasePresenter<MvpView> {

        public abstract void getMsgPage();

        public abstract void sendText(String text);

        public abstract void sendAudio(List<MultipartBody.Part> bodys);
    }
}
