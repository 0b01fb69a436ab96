package com.raltevex.school.student.ui.page.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;
import com.raltevex.school.student.data.entity.SystemNoticeEntity;
import com.raltevex.school.student.ui.home.NoticeListContract;
import com.raltevex.school.student.ui.usage.SystemNoticePresenter;

import java.util.List;

/**
 * 通知中心: the entries of the "pushAlert" app (系统通知, 学校通知, 通知公告), each opening its list.
 * A dot marks 学校通知 while the child has an unread school notice, and 通知公告 while a pushed
 * announcement has not been opened.
 */
@Route(path = "/app/NoticeActivity")
public class NoticeActivity extends MvpActivity implements NoticeListContract.NoticeListView {

    private View schoolNoticeDot;
    private View proclamationDot;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_notice;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SystemNoticePresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return this;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The app the apps tab or the home notices' "more" hands over; its children name the
        // entries this child may open. Without it every entry shows.
        UseChildrenEntity entity = (UseChildrenEntity) getIntent().getSerializableExtra("object");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.tv_title_name);
        title.setText(entity != null && !TextUtils.isEmpty(entity.getAppName()) ? entity.getAppName() : getString(R.string.notice_centre));
        schoolNoticeDot = findViewById(R.id.view_school_notice_dot);
        proclamationDot = findViewById(R.id.view_proclamation_dot);
        setupEntry(entity, R.id.ll_system_notice, "systemNotice", "/app/SystemNoticeActivity");
        setupEntry(entity, R.id.ll_school_notice, "schoolNotifySendObject", "/app/SchoolNoticeActivity");
        setupEntry(entity, R.id.ll_proclamation, "schoolPush", "/app/SchoolProclamationActivity");
    }

    private void setupEntry(UseChildrenEntity entity, int rowId, String identify, String path) {
        View row = findViewById(rowId);
        row.setVisibility(isPermitted(entity, identify) ? View.VISIBLE : View.GONE);
        row.setOnClickListener(v -> ARouter.getInstance().build(path).navigation());
    }

    private static boolean isPermitted(UseChildrenEntity entity, String identify) {
        if (entity == null || entity.getChildren() == null || entity.getChildren().isEmpty()) {
            return true;
        }
        for (UseChildrenEntity.ChildrenBean child : entity.getChildren()) {
            if (identify.equals(child.getIdentify())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Again on each return, so a notice read in a list takes its dot away here.
        ((NoticeListContract.NoticeListPresenter) mvpPresenter).loadNotices(this);
    }

    @Override
    public void showRefreshState(boolean schoolNoticeUnread, boolean proclamationUnread) {
        schoolNoticeDot.setVisibility(schoolNoticeUnread ? View.VISIBLE : View.GONE);
        proclamationDot.setVisibility(proclamationUnread ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNotices(List<SystemNoticeEntity> noticeEntities) {
    }

    @Override
    public void bindViews() {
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
