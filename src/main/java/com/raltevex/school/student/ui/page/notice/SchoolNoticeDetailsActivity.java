/*
 * Shows one school notice in a detail screen. initView reads the "object" extra and fills the
 * header texts from the notice's SchoolNotifyBean. It then hands the content to WebViewHelper for
 * the WebView. If the read state is "1", it asks NoticePresenter to mark the notice read.
 * onDestroy hands the same WebView back to WebViewHelper. The only presenter callback with a body
 * is showError.
 */
package com.raltevex.school.student.ui.page.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.data.entity.NoticeEntity;
import com.raltevex.school.student.data.entity.SchoolNoticeEntity;
import com.raltevex.school.student.homework.widget.webview.WebViewHelper;
import com.raltevex.school.student.ui.home.SchoolNoticeContract;
import com.raltevex.school.student.ui.usage.NoticePresenter;

import java.util.List;

/**
 * 学校通知详情: one school notice (the "object" extra, as the list or the home tab passes it): its
 * title, sender, department, time and content. An unread one is marked read on the server.
 */
@Route(path = "/app/SchoolNoticeDetailsActivity")
public class SchoolNoticeDetailsActivity extends MvpActivity implements SchoolNoticeContract.SchoolNoticeView {

    /**
     * Kept in a field so that onDestroy can release the same WebView that initView filled.
     */
    private WebView wvContent;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_school_notice_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new NoticePresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return this;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_name)).setText(R.string.school_notice_detail);
        // The WebView is looked up before the null checks below, so onDestroy still has a view to
        // release when the screen returns early and shows nothing.
        wvContent = findViewById(R.id.wv_content);
        SchoolNoticeEntity notice = (SchoolNoticeEntity) getIntent().getSerializableExtra("object");
        // Without the extra, or with a notice that lacks its SchoolNotify part, the layout keeps
        // its default texts and no mark-read call is made.
        if (notice == null || notice.getSchoolNotify() == null) {
            return;
        }
        SchoolNoticeEntity.SchoolNotifyBean notify = notice.getSchoolNotify();
        ((TextView) findViewById(R.id.tv_title)).setText(notify.getTitle());
        ((TextView) findViewById(R.id.tv_time)).setText(notify.getCreateTime());
        ((TextView) findViewById(R.id.tv_sender)).setText(TextUtils.isEmpty(notice.getDepartmentName())
                ? notify.senderName : notice.getDepartmentName() + " " + notify.senderName);
        // Only the exact string "1" shows the urgent tag; any other value, including null, hides
        // it, and calling equals on the literal avoids a null check.
        findViewById(R.id.tv_urgent).setVisibility("1".equals(notify.getUrgent()) ? View.VISIBLE : View.GONE);
        WebViewHelper.loadContent(wvContent, notify.getContent());
        // "1" is the unread value here, so a null or already-read state skips the server call and
        // an opened read notice is not sent again.
        if ("1".equals(notice.getReadState())) {
            // Marks this child's copy (the send record) of the notice read.
            ((SchoolNoticeContract.SchoolNoticePresenter) mvpPresenter).searchSchoolNotices(notice.getId(), notify.getId());
        }
    }

    /**
     * The WebView goes to WebViewHelper before super.onDestroy, while the activity is still alive.
     */
    @Override
    protected void onDestroy() {
        WebViewHelper.release(wvContent);
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showSchoolNotices(List<SchoolNoticeEntity> result) {
    }

    @Override
    public void showNoticeResult(DataResponseExt<List<NoticeEntity>, Object> result) {
    }

    /**
     * Failures of the mark-read call go to the base activity's defOnError, since this screen has
     * no list to put into an error state.
     */
    @Override
    public void showError(Throwable e) {
        defOnError(e);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
