/*
 * Defines the view and abstract presenter for the system notice list, which can be loaded whole,
 * one Pager page at a time, or by a type string. The view receives lists of SystemNoticeEntity.
 */
package com.raltevex.school.student.ui.home;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.data.entity.SystemNoticeEntity;

import java.util.List;

public interface NoticeListContract {

    interface NoticeListView extends LoadingView {

        void showError(Throwable e);

        void showNotices(List<SystemNoticeEntity> noticeEntities);

        /**
         * Reports success and whether any data came back as two separate flags, so the view can
         * tell an empty success apart from a failure.
         */
        void showRefreshState(boolean success, boolean hasData);

        void bindViews();

    }

    abstract class NoticeListPresenter extends BasePresenter<NoticeListView> {

        public abstract void loadNotices(Context context);

        public abstract void loadNoticePage(Context context, Pager pager, boolean force);

        public abstract void loadNoticesByType(Context context, String type);

    }
}
