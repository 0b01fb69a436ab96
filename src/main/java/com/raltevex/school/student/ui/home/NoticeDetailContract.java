/*
 * Defines the view and abstract presenter for one notice's detail. loadNoticeDetail takes both an
 * Intent and a URL string, and the view receives a NoticeEntity or an error.
 */
package com.raltevex.school.student.ui.home;

import android.content.Intent;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.data.entity.NoticeEntity;

public interface NoticeDetailContract {

    interface NoticeDetailView extends LoadingView {

        void showNoticeDetail(NoticeEntity result);

        void showError(Throwable e);

    }

    abstract class NoticeDetailPresenter extends BasePresenter<NoticeDetailView> {

        public abstract void loadNoticeDetail(Intent intent, String url);

    }
}
