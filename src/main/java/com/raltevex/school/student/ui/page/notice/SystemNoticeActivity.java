/*
 * Shows the child's system messages with its own layout: two tab texts above the base list. isRead
 * decides which read state loadData asks SystemNoticePresenter for, and switching tabs flips it,
 * updates the tab highlight and reloads. Tapping an unread notice sends its id through
 * loadNoticesByType. The presenter's bindViews callback then reloads the current tab. Pages arrive
 * through showNotices and failures through showError.
 */
package com.raltevex.school.student.ui.page.notice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.data.entity.SystemNoticeEntity;
import com.raltevex.school.student.ui.adapter.SystemNoticeAdapter;
import com.raltevex.school.student.ui.home.NoticeListContract;
import com.raltevex.school.student.ui.usage.SystemNoticePresenter;

import java.util.List;

/**
 * 系统通知: the child's system messages (homework, arrivals, visitors...) in two tabs, unread and
 * read, page by page. Tapping an unread one marks it read on the server and the list reloads, so
 * it leaves the unread tab.
 */
@Route(path = "/app/SystemNoticeActivity")
public class SystemNoticeActivity extends BaseListActivity<SystemNoticeEntity, BasePresenter, LoadingView> implements NoticeListContract.NoticeListView {

    /**
     * The two tab texts are the views whose selected state showTab keeps in line with isRead.
     */
    private TextView tvUnread;
    private TextView tvRead;
    /** Which tab is shown: the server lists the notices of this read state. */
    private boolean isRead;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_system_notice;
    }

    /**
     * The tabs are wired and highlighted before super.initView runs the base list's own setup.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvUnread = findViewById(R.id.tv_unread);
        tvRead = findViewById(R.id.tv_read);
        tvUnread.setOnClickListener(v -> selectTab(false));
        tvRead.setOnClickListener(v -> selectTab(true));
        // isRead starts as false, so the screen opens on the unread tab.
        showTab();
        super.initView(savedInstanceState);
    }

    /**
     * Tapping the tab that is already shown returns at once, so it causes no extra reload.
     */
    private void selectTab(boolean read) {
        if (isRead == read) {
            return;
        }
        // isRead is changed before reload so that the loadData call the reload leads to asks for
        // the new read state.
        isRead = read;
        showTab();
        reload();
    }

    /**
     * Exactly one of the two tabs is selected at any time, since each takes an opposite value of
     * isRead.
     */
    private void showTab() {
        tvUnread.setSelected(!isRead);
        tvRead.setSelected(isRead);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.system_notice);
    }

    /**
     * SystemNoticePresenter is what loadData and onItemClick cast to
     * NoticeListContract.NoticeListPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new SystemNoticePresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return this;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SystemNoticeAdapter(null);
    }

    /**
     * The activity itself, the pager and the tab's read state go to the presenter, which answers
     * through showNotices.
     */
    @Override
    public void loadData() {
        ((NoticeListContract.NoticeListPresenter) mvpPresenter).loadNoticePage(this, getPager(), isRead);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SystemNoticeEntity notice = (SystemNoticeEntity) adapter.getItem(position);
        // A null item or a notice already read makes no call, so taps in the read tab do nothing.
        if (notice != null && !notice.isRead()) {
            ((NoticeListContract.NoticeListPresenter) mvpPresenter).loadNoticesByType(this, notice.getId());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Each page of system notices goes straight to the base list.
     */
    @Override
    public void showNotices(List<SystemNoticeEntity> noticeEntities) {
        onDataReceived(noticeEntities);
    }

    /** A notice was marked read: the tab's list is loaded again. */
    @Override
    public void bindViews() {
        reload();
    }

    /**
     * The refresh state is not used here; the base list's own paging handles what is shown.
     */
    @Override
    public void showRefreshState(boolean success, boolean hasData) {
    }

    /**
     * Load failures go to the base list's onLoadError.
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
