/*
 * Shows one announcement. initView hands the presenter the whole Intent plus its "id" extra, and
 * showNoticeDetail receives the result. It sets the title, time and urgent tag, loads the HTML
 * body fitted to the view width, and clears the stored notice-dot flag. onDestroy releases the
 * WebView.
 */
package com.raltevex.school.student.ui.page.notice;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.data.entity.NoticeEntity;
import com.raltevex.school.student.homework.widget.webview.WebViewHelper;
import com.raltevex.school.student.ui.home.NoticeDetailContract;
import com.raltevex.school.student.ui.usage.NoticeDetailPresenter;

/**
 * 公告详情: one announcement, either handed over whole ("object", from a list or the home tab) or
 * fetched by its "id" (from a pushed notification). Once shown, the notice centre's dot for a
 * pushed announcement goes.
 */
@Route(path = "/app/NoticeDetailActivity")
public class NoticeDetailActivity extends MvpActivity implements NoticeDetailContract.NoticeDetailView {

    private WebView wvContent;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new NoticeDetailPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return this;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_name)).setText(R.string.notice_detail);
        wvContent = findViewById(R.id.wv_content);
        ((NoticeDetailContract.NoticeDetailPresenter) mvpPresenter).loadNoticeDetail(getIntent(), getIntent().getStringExtra("id"));
    }

    @Override
    public void showNoticeDetail(NoticeEntity result) {
        // A null result leaves the page empty and leaves the dot flag untouched.
        if (result == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(result.getTitle());
        ((TextView) findViewById(R.id.tv_time)).setText(result.getCreateTime());
        // The urgent tag shows only for exactly "1". Null or any other value hides it.
        findViewById(R.id.tv_urgent).setVisibility("1".equals(result.getUrgent()) ? View.VISIBLE : View.GONE);
        // The two-argument form scales images down to the view width.
        WebViewHelper.loadContent(wvContent, result.getContent());
        // Cleared only after a notice is actually shown, so a failed load leaves the dot in place.
        PreferencesHelper.getInstance().setBoolean(this, PreferencesHelper.IS_SHOW_NOTICE_DOT, false);
    }

    @Override
    protected void onDestroy() {
        // Released before the base teardown, and wvContent must not be used afterwards.
        WebViewHelper.release(wvContent);
        super.onDestroy();
    }

    @Override
    public void showError(Throwable e) {
        defOnError(e);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }
}
