/*
 * Builds a paged list on BaseListActivity. loadData asks NoticePresenter for one page of school
 * notices with no read-state filter. The presenter answers through showSchoolNotices or showError,
 * which pass the rows or the failure on to the base list. A tapped row is routed to the detail
 * screen with its entity as the "object" extra, and onRestart reloads the list when the user comes
 * back. The other presenter callbacks are empty here.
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
import com.raltevex.school.student.ui.adapter.SchoolNoticeAdapter;
import com.raltevex.school.student.ui.home.SchoolNoticeContract;
import com.raltevex.school.student.ui.usage.NoticePresenter;

import java.util.List;

/**
 * 学校通知: the school notices sent to the child, newest first, page by page; a dot marks the
 * unread ones. A row opens its detail, which marks it read; the list reloads on return.
 */
@Route(path = "/app/SchoolNoticeActivity")
public class SchoolNoticeActivity extends BaseListActivity<SchoolNoticeEntity, BasePresenter, LoadingView> implements SchoolNoticeContract.SchoolNoticeView {

    @Override
    public String getTitleText() {
        return getString(R.string.school_notice);
    }

    /**
     * NoticePresenter is what loadData later casts to SchoolNoticeContract.SchoolNoticePresenter,
     * so a presenter of another type would fail that cast on the first load.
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
        // The adapter starts without rows; the pages handed to onDataReceived fill it.
        return new SchoolNoticeAdapter(null);
    }

    @Override
    public void loadData() {
        // No read state: read and unread notices together.
        ((SchoolNoticeContract.SchoolNoticePresenter) mvpPresenter).loadSchoolNoticesByType(getPager(), null);
    }

    /**
     * Coming back from the detail screen lands here, and the reload fetches the list again so a
     * notice the detail just marked read no longer shows its unread dot.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        reload();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ARouter.getInstance().build("/app/SchoolNoticeDetailsActivity")
                .withSerializable("object", (SchoolNoticeEntity) adapter.getItem(position))
                .navigation();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Each page of notices from the presenter goes straight to the base list's onDataReceived.
     */
    @Override
    public void showSchoolNotices(List<SchoolNoticeEntity> result) {
        onDataReceived(result);
    }

    @Override
    public void showNoticeResult(DataResponseExt<List<NoticeEntity>, Object> result) {
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * Load failures go to the base list's onLoadError rather than to the empty showMessage.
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
