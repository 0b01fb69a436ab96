/*
 * Serves the school notice list screens through NoticeService with three calls: a full page, a
 * page filtered by read state, and searchSchoolNotices, which sends an annunciate request. Both
 * paged loads sort by createTime descending by writing onto the caller's own Pager, so those sort
 * fields stay set on it after the call.
 */
package com.raltevex.school.student.ui.usage;

import com.raltevex.school.student.api.NoticeService;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.data.entity.request.AnnunciateNoticeReq;
import com.raltevex.school.student.data.entity.request.NoticeRequest;
import com.raltevex.school.student.ui.home.SchoolNoticeContract;

import java.util.List;

public class NoticePresenter extends SchoolNoticeContract.SchoolNoticePresenter {

    @Override
    public void loadSchoolNotices(Pager pager) {
        pager.sortField="createTime";
        pager.sortOrder="desc";
        NoticeRequest request = new NoticeRequest();
        request.pager= pager;
        mvpView.showLoading();
        startTask(NoticeService.getInstance().fetchNotices(request), this::onSchoolNoticesLoaded, this::onSchoolNoticesError);
    }

    private void onSchoolNoticesLoaded(DataResponseExt dataResponseExt) throws Exception {
        mvpView.hideLoading();
        // Passes the whole response rather than only its data, unlike the filtered load below.
        mvpView.showNoticeResult(dataResponseExt);
    }

    private void onSchoolNoticesError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }

    @Override
    public void loadSchoolNoticesByType(Pager pager,String readState) {
        pager.sortField="createTime";
        pager.sortOrder="desc";
        NoticeRequest request = new NoticeRequest();
        request.pager= pager;
        // readState is passed through unchanged as the filter.
        request.readState=readState;
        mvpView.showLoading();
        startTask(NoticeService.getInstance().fetchNoticesByType(request), this::onSchoolNoticesByTypeLoaded, this::onSchoolNoticesByTypeError);
    }

    private void onSchoolNoticesByTypeLoaded(DataResponseExt dataResponseExt) throws Exception {
        mvpView.hideLoading();
        mvpView.showSchoolNotices((List) dataResponseExt.data);
    }

    private void onSchoolNoticesByTypeError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }


    @Override
    public void searchSchoolNotices(String content,String schoolNotifySendId) {
        NoticeRequest request = new NoticeRequest();
        AnnunciateNoticeReq req=new AnnunciateNoticeReq();
        // The send id goes into the nested schoolNotify request, while content goes into the outer
        // request's id field.
        req.id=schoolNotifySendId;
        request.id=content;
        request.schoolNotify=req;
       startTask(NoticeService.getInstance().annunciateNotice(request), this::onAnnunciated, this::onAnnunciateError);

    }

    private void onAnnunciated(DataResponseExt dataResponseExt) throws Exception {
        mvpView.hideLoading();
        // Success passes an empty message text to the view.
        mvpView.showMessage("");
    }

    private void onAnnunciateError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }
}
