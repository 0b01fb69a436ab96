/*
 * Builds a paged list of the school's announcements on BaseListActivity. loadData asks
 * NoticePresenter's loadSchoolNotices for the current page. The answer comes back through
 * showNoticeResult, and the data list inside it goes to the base list. A tapped row is routed to
 * NoticeDetailActivity with its NoticeEntity as the "object" extra. The screen has no read state
 * and no reload on return.
 */
package com.raltevex.school.student.ui.page.notice;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.data.entity.NoticeEntity;
import com.raltevex.school.student.data.entity.SchoolNoticeEntity;
import com.raltevex.school.student.ui.adapter.NoticeAdapter;
import com.raltevex.school.student.ui.home.SchoolNoticeContract;
import com.raltevex.school.student.ui.usage.NoticePresenter;

import java.util.List;

/**
 * 通知公告: the school's announcements, newest first, page by page; a row opens its detail.
 */
@Route(path = "/app/SchoolProclamationActivity")
public class SchoolProclamationActivity extends BaseListActivity<NoticeEntity, BasePresenter, LoadingView> implements SchoolNoticeContract.SchoolNoticeView {

    @Override
    public String getTitleText() {
        return getString(R.string.school_proclamation);
    }

    /**
     * This screen shares NoticePresenter with the school-notice screens, and loadData casts it to
     * SchoolNoticeContract.SchoolNoticePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new NoticePresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return this;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new NoticeAdapter(null);
    }

    /**
     * This request's answer arrives through showNoticeResult, not showSchoolNotices, so that is
     * the callback that feeds the list.
     */
    @Override
    public void loadData() {
        ((SchoolNoticeContract.SchoolNoticePresenter) mvpPresenter).loadSchoolNotices(getPager());
    }

    /**
     * The item is passed as a NoticeEntity under "object", so the detail screen on this route has
     * to read that type and key.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ARouter.getInstance().build("/app/NoticeDetailActivity")
                .withSerializable("object", (NoticeEntity) adapter.getItem(position))
                .navigation();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Only the response's data list is used; the second part of DataResponseExt is not read.
     */
    @Override
    public void showNoticeResult(DataResponseExt<List<NoticeEntity>, Object> result) {
        onDataReceived(result.data);
    }

    @Override
    public void showSchoolNotices(List<SchoolNoticeEntity> result) {
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * Errors go to the base list's onLoadError, like the other list screens.
     */
    @Override
    public void showError(Throwable e) {
        onLoadError(e);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
