/*
 * Handles the system notice list with three calls: a refresh-state check, a paged load of read or
 * unread notices, and an acknowledgement of one pushed notice. The page and acknowledgement
 * requests name the stored child's id as receiver. loadNotices combines the server's Boolean flag
 * with the locally stored "is_show_notice_dot" preference and drops any error through ignoreError.
 */
package com.raltevex.school.student.ui.usage;

import android.content.Context;

import com.raltevex.school.student.api.NoticeService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.common.data.entity.SystemNoticeReq;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.data.entity.SystemNoticeEntity;
import com.raltevex.school.student.ui.home.NoticeListContract;

import java.util.List;

public class SystemNoticePresenter extends NoticeListContract.NoticeListPresenter {

    @Override
    public void loadNotices(Context context) {
        // No loader is shown for this request and errors are swallowed, so a failure leaves the
        // view unchanged.
        startTask(NoticeService.getInstance().fetchPermissionFlag(), dataResponseExt -> onNoticeDotLoaded(context, dataResponseExt), SystemNoticePresenter::ignoreError);
    }

    private void onNoticeDotLoaded(Context context, DataResponseExt dataResponseExt) throws Exception {
        boolean isNeedShowDot = PreferencesHelper.getInstance().getBoolean(context, "is_show_notice_dot");
        // The response data must be a non-null Boolean to unbox.
        mvpView.showRefreshState(((Boolean) dataResponseExt.data).booleanValue(), isNeedShowDot);
    }

    @Override
    public void loadNoticePage(Context context, Pager pager, boolean isRead) {
        mvpView.showLoading();
        SystemNoticeReq systemNoticeReq = new SystemNoticeReq();
        systemNoticeReq.receiverId = UserManager.getInstance().getChildEntity(context).getId();
        systemNoticeReq.isRead = isRead;
        systemNoticeReq.pager = pager;
        startTask(NoticeService.getInstance().fetchSystemNotices(systemNoticeReq),
                dataResponseExt -> onNoticePageLoaded(isRead, dataResponseExt), this::onNoticePageError);
    }

    private void onNoticePageLoaded(boolean isRead, DataResponseExt dataResponseExt) throws Exception {
        mvpView.hideLoading();
        List<SystemNoticeEntity> list = (List<SystemNoticeEntity>) dataResponseExt.data;
        // Each set call writes back the value just read, so setRead is the only one that changes
        // an item, and every item gets the isRead value of the request; data must be a non-null
        // list.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setType(list.get(i).getType());
            list.get(i).setContent(list.get(i).getContent());
            list.get(i).setId(list.get(i).getId());
            list.get(i).setSendDate(list.get(i).getSendDate());
            list.get(i).setRead(isRead);
        }
        mvpView.showNotices(list);
    }

    private void onNoticePageError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }

    @Override
    public void loadNoticesByType(Context context, String pushId) {
        SystemNoticeReq systemNoticeReq = new SystemNoticeReq();
        systemNoticeReq.receiverId = UserManager.getInstance().getChildEntity(context).getId();
        systemNoticeReq.pushId = pushId;
        // The response itself is ignored; only success triggers bindViews.
        startTask(NoticeService.getInstance().ackSystemNotice(systemNoticeReq), dataResponseExt -> onNoticeAcked(), this::onNoticeAckError);
    }

    private void onNoticeAcked() {
        mvpView.bindViews();
    }

    private void onNoticeAckError(Throwable throwable) throws Exception {
        mvpView.showError(throwable);
    }

    /**
     * Does nothing, so a failed refresh check shows no error and touches no loader.
     */
    private static void ignoreError(Throwable e) throws Exception {

    }
}
