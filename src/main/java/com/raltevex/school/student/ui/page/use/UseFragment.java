/*
 * Shows the student's function menu as a list and opens the screen behind each tapped entry.
 * UsePresenter, created through setupAdapter, loads the entries with loadUsage and hands them back
 * through showUsage or showError, which feed the base list's onDataReceived and onLoadError. The
 * adapter's click listener, set in initView, passes each tapped child entry and its key to
 * navigateByKey, which picks an ARouter path by exact key match. UseEvent and RequestTeacherEvent
 * posts on EventBus make the list reload on the main thread.
 */
package com.raltevex.school.student.ui.page.use;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseListFragment;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.common.EmptyView;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.entity.event.RequestTeacherEvent;
import com.raltevex.school.student.ui.adapter.UseAdapter;
import com.raltevex.school.student.ui.home.UsageContract;
import com.raltevex.school.student.ui.usage.UsePresenter;
import com.raltevex.school.student.user.data.entity.event.UseEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UseFragment extends BaseListFragment implements UsageContract.UsageView {
    /**
     * Kept so initView can attach the click listener to the same adapter instance that
     * createAdapter gave the base list.
     */
    private UseAdapter useAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_use;
    }

    /**
     * Hands the base class the UsePresenter from setupAdapter; loadData later casts mvpPresenter
     * back to UsagePresenter, which holds only while this method returns that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return setupAdapter();
    }

    /**
     * beginLoading returns this fragment, so the presenter reports to this fragment's UsageView
     * methods.
     */
    @Override
    protected LoadingView getMvpView() {
        return beginLoading();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // useAdapter is only assigned in createAdapter, so that must have run before this line or it
        // throws NullPointerException.
        useAdapter.setClickListener((itemView, useChildrenEntity, key) ->
        {
            onMenuItemClick(itemView, useChildrenEntity, key);
        });
    }

    private void onMenuItemClick(View view, UseChildrenEntity useChildrenEntity, String key) {

        // The tapped view is not used; only the entity and key decide the destination.
        navigateByKey(useChildrenEntity, key);

    }

    private void navigateByKey(UseChildrenEntity useChildrenEntity, String key) {
        Log.e("per_info", key);
        // Matching is on the exact, case-sensitive key; an unknown key falls to default and
        // nothing opens, and a null key throws NullPointerException, since a switch on a String
        // calls hashCode on it.
        switch (key) {
            case "classSchedule":
                //课程表
                ARouter.getInstance().build("/app/MyTimetableActivity").navigation();
                break;
            case "homeworkMgr":
                //作业管理
                openActivityWithEntity(useChildrenEntity,"/hw/HomeWorkActivity");
                break;
            case "examManage":
                //考试管理
                ARouter.getInstance().build("/app/AchievementActivity").navigation();
                break;
            case "studentRecord":
                //学生成长记录
                ARouter.getInstance().build("/user/ChildRecordActivity")
                        .withString("student_id", "")
                        .navigation();
                break;
            case "mySpace":
                //我的空间
                ARouter.getInstance().build("/app/SpaceIndexActivity").navigation();
                break;
            case "pushAlert":
                //推送提醒
                openActivityWithEntity(useChildrenEntity,"/app/NoticeActivity");
                break;
            // Passes the id of the child entity that UserManager holds for this activity under the
            // extra "id".
            case "kqSetting":
                //考勤设置
                ARouter.getInstance().build("/app/StudentAttendanceActivity")
                        .withString("id", UserManager.getInstance().getChildEntity(getActivity()).getId())
                        .navigation();
                break;
            case "stuInAndOutOriginalData":
                //学生出入校原始数据
                ARouter.getInstance().build("/user/SchoolAttendanceRecordActivity").navigation();
                break;
            case "visitorManage":
                //来访管理
                openActivityWithEntity(useChildrenEntity,"/attendance/VisitorListActivity");
                break;
            case "lostAndFound":
                //失物招领
                openActivityWithEntity(useChildrenEntity,"/user/LostFoundActivity");
                break;
            case "dmHonourRoll":
                //光荣榜
                ARouter.getInstance().build("/hw/HonorListActivity").navigation();
                break;
            case "stuLeaveManage":
                //请假
                ARouter.getInstance().build("/attendance/LeaveActivity").navigation();
                break;

            case "qusSurvey":
                //教学质量教师评价
                ARouter.getInstance().build("/user/StudentTeachingEvaluationActivity").navigation();

                break;
            default:
                break;
        }
    }

    /**
     * Sends the tapped child entry as the Serializable extra "object", so the target screen reads
     * it under that key; only the homework, notice, visitor and lost-and-found routes use this.
     */
    private void openActivityWithEntity(UseChildrenEntity useChildrenEntity, String activityUrl) {

        ARouter.getInstance().build(activityUrl)
                .withSerializable("object", useChildrenEntity)
                .navigation();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * Row taps are routed by the adapter's own click listener set in initView, so these base
     * callbacks are left empty.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Passes null as the starting data; rows arrive later through showUsage.
        useAdapter = new UseAdapter(null);
        return useAdapter;
    }


    /**
     * Asks the presenter for the entries of the current activity; results come back through
     * showUsage or showError.
     */
    @Override
    public void loadData() {
        ((UsageContract.UsagePresenter) mvpPresenter).loadUsage(getActivity());
    }


    /**
     * Loading is shown as the base class's running dialog and dismissed again in hideLoading.
     */
    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    /**
     * Returns a new UsePresenter on each call, so createPresenter gives the base class a fresh
     * presenter.
     */
    protected UsageContract.UsagePresenter setupAdapter() {
        return new UsePresenter();
    }


    //暂无数据
    @Override
    protected View createEmptyView() {
        // View the base list shows when there are no entries.
        return new EmptyView(mContext, R.mipmap.empty_function_img, R.string.empty_function);
    }


    protected UsageContract.UsageView beginLoading() {
        return this;
    }


    @Override
    public void showUsage(List<UseEntity> usageList) {
        // Forwards the presenter's entries unchanged to the base list's onDataReceived.
        onDataReceived(usageList);
    }

    @Override
    public void showError(Throwable e) {
        onLoadError(e);
    }


    /**
     * Both subscriptions run on the main thread and only reload the list, so either event
     * refreshes the menu through the presenter again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUseEvent(UseEvent event) {
        reload();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserInfo(RequestTeacherEvent event) {

        reload();
    }
}
