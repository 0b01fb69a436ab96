/*
 * Pairs a view and presenter for quick replies: getList delivers the list through doSuc.
 * updateContent, which takes an id, and addContent both report success only through the
 * argument-less updateSuc, and any failure arrives as a Throwable in doFail.
 */
package jiguang.chat.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

import java.util.List;

import jiguang.chat.entity.QuickResponseEntity;

public interface QuickResponseListContract {

    interface MvpView extends LoadingView {

        void doSuc(List<QuickResponseEntity> data);

        void doFail(Throwable err);

        void updateSuc();
    }

    abstract class Presenter extends BasePresenter<MvpView> {

        public abstract void getList(Context ctx);

        public abstract void updateContent(Context ctx, String id, String content);

        public abstract void addContent(Context ctx, String content);
    }
}
