/*
 * Shows a notice's detail, preferring a NoticeEntity passed in the intent under the "object" extra
 * and fetching it by noticeId only when that extra is absent.
 */
package com.raltevex.school.student.ui.usage;

import android.content.Intent;

import com.raltevex.school.student.api.NoticeService;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.data.entity.NoticeEntity;
import com.raltevex.school.student.ui.home.NoticeDetailContract;

public class NoticeDetailPresenter extends NoticeDetailContract.NoticeDetailPresenter {

    @Override
    public void loadNoticeDetail(Intent intent, String noticeId) {
        NoticeEntity entity = (NoticeEntity) intent.getSerializableExtra("object");
        // With the intent's entity present, no request is made and the loader is never shown, so
        // nothing needs hiding.
        if (entity != null) {
            mvpView.showNoticeDetail(entity);
            return;
        }
        mvpView.showLoading();
        startTask(NoticeService.getInstance().fetchNoticeDetail(noticeId), this::onNoticeDetailLoaded, this::onNoticeDetailError);
    }

    private void onNoticeDetailLoaded(DataResponseExt dataResponseExt) throws Exception {
        mvpView.hideLoading();
        mvpView.showNoticeDetail((NoticeEntity) dataResponseExt.data);
    }

    private void onNoticeDetailError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }
}
