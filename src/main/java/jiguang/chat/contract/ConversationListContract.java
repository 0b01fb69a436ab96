/*
 * Pairs a view and presenter for a count: getDot reports an int through doSuc, or a Throwable
 * through doFail.
 */
package jiguang.chat.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

public interface ConversationListContract {

    interface MvpView extends LoadingView {

        void doSuc(int size);

        void doFail(Throwable err);
    }

    abstract class Presenter extends BasePresenter<MvpView> {

        public abstract void getDot(Context ctx);
    }
}
