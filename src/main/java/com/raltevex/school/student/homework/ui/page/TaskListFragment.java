/*
 * Shows a paged list of homework tasks filtered by time range, submission status, subject and a
 * search keyword. The first tap on the filter button builds the fixed time and status option lists
 * and asks the presenter for subjects. showSubjects turns those into options and opens the filter
 * popup, while later taps reopen the popup with the earlier selections. Confirming copies the
 * selected ids into the query fields and reloads, and loadData sends those fields to the
 * presenter. Event-bus events and the search screen's result also trigger reloads.
 */
package com.raltevex.school.student.homework.ui.page;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.raltevex.school.student.common.base.BaseListFragment;
import com.raltevex.school.student.common.base.MvpPresenter;
import com.raltevex.school.student.common.base.MvpView;
import com.raltevex.school.student.common.base.search.SearchActivity;
import com.raltevex.school.student.common.data.entity.ItemEntity;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.common.data.entity.event.AchievementEvent;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.PopupUtils;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.SubjectEntity;
import com.raltevex.school.student.homework.data.entity.event.TaskBigEvent;
import com.raltevex.school.student.homework.data.entity.event.TaskEvent;
import com.raltevex.school.student.homework.ui.adapter.ItemAdapter;
import com.raltevex.school.student.homework.ui.adapter.TaskAdapter;
import com.raltevex.school.student.homework.ui.contract.TaskListContract;
import com.raltevex.school.student.homework.ui.presenter.TaskListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 作业列表
 */
public class TaskListFragment extends BaseListFragment implements TaskListContract.TaskListView {

    /**
     * Subject filter id; stays empty until showSubjects sets it to the first subject's id.
     */
    private String subjectId = "";

    /**
     * Time range id, one of the ids "0" to "3" used in timeItems; the default "0" matches the
     * option that starts selected.
     */
    private String timeId = "0";

    /**
     * The default 2 matches the first typeItems option, which starts selected.
     */
    private int statusType = 2;//2未完成 3逾期 1按时提交

    /**
     * Keyword returned from the search screen; cleared whenever the filter is confirmed.
     */
    private String searchName = "";

    /**
     * Option lists for the popup; which option is chosen is held in each ItemEntity's select flag,
     * and onFilterConfirm reads those flags back.
     */
    private List<ItemEntity> timeItems;

    private List<ItemEntity> typeItems;

    private List<ItemEntity> subjectItems;

    /**
     * Popup currently shown; bindViews dismisses it before showing a new one, so only one is open
     * at a time.
     */
    private CustomPopWindow filterPopup;

    /**
     * setupAdapter returns a new TaskListPresenter, which loadData and onFilterClick cast back to
     * the contract type.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return setupAdapter();
    }

    /**
     * beginLoading returns this fragment, so presenter callbacks such as showTasks and
     * showSubjects arrive here.
     */
    @Override
    protected MvpView getMvpView() {
        return beginLoading();

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.hw_fragment_task_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mContentView.findViewById(R.id.tv_filtrate).setOnClickListener(v -> onFilterClick(v));
    }

    private void onFilterClick(View view) {
        // Empty subject options mean subjects have not been loaded yet; the time and status lists
        // are rebuilt, which resets their selections, and showSubjects opens the popup once
        // subjects arrive.
        if (CommonUtils2.isCollectionEmpty(subjectItems)) {
            timeItems = new ArrayList<>();
            timeItems.add(new ItemEntity("0", "本学年"));
            timeItems.add(new ItemEntity("1", "本学期"));
            timeItems.add(new ItemEntity("2", "近一月"));
            timeItems.add(new ItemEntity("3", "近一周"));
            // The first option is preselected so the popup agrees with the field defaults and with
            // what reset restores.
            timeItems.get(0).setSelect(true);

            typeItems = new ArrayList<>();
            typeItems.add(new ItemEntity("2", "未提交"));
            typeItems.add(new ItemEntity("3", "逾期"));
            typeItems.add(new ItemEntity("1", "按时"));
            typeItems.get(0).setSelect(true);

            ((TaskListContract.TaskListPresenter) mvpPresenter).loadSubjects(mContext);
        } else {
            // Subjects are already loaded, so the popup reopens at once with the current selection
            // marks.
            bindViews(view);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Starts with no data; pages are filled later through onDataReceived.
        return new TaskAdapter(null);
    }

    /**
     * Whole-row taps do nothing; navigation is handled by child-view taps below.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Homework type 1 and type 2 each route to a different pair of screens; status 2 opens the
        // detail screen and any other status opens the result or report screen, while other types
        // do nothing.
        TaskEntity bean = (TaskEntity) adapter.getData().get(position);
        if (1 == bean.getHomeworkObj().getType()) {//线上
            if (2 == bean.getStatus()) {
                // The whole task is passed as a serializable extra under "object".
                ARouter.getInstance().build("/hw/OnLineDetailActivity").withSerializable("object", bean).navigation();
            } else {
                // The result screen gets separate string extras instead of the entity.
                ARouter.getInstance().build("/hw/AnswerSheetResultActivity")
                        .withString("Entrance", "Home")
                        .withString("title", bean.getHomeworkObj().getHomeworkName())
                        .withString("name", bean.getStudentName())
                        .withString("type", bean.getHomeworkObj().getSubjectName())
                        .withString("student_id", bean.getStudentId())
                        .withString("id", bean.getHomeworkObj().getId())
                        .withString("other", bean.getHomeworkObj().getPublishTime())
                        .withString("complete_time", bean.getHomeworkObj().getEndTime())
                        .navigation();
            }
        } else if (2 == bean.getHomeworkObj().getType()) {//线下
            if (2 == bean.getStatus()) {
                // Besides the task, the homework id and student id are passed as "id" and "id1".
                ARouter.getInstance().build("/hw/OfflineTaskDetailActivity").withSerializable("object", bean).withString("id", bean.getHomeworkObj().getId()).withString("id1", bean.getStudentId()).navigation();
            } else {
                ARouter.getInstance().build("/hw/OffLineReportActivity").withString("id", bean.getHomeworkObj().getId()).withString("id1", bean.getStudentId()).navigation();
            }
        }
    }

    /**
     * Sends the current filter fields, the search keyword and the pager from createSortedPager to
     * the presenter; results come back through showTasks.
     */
    @Override
    public void loadData() {
        ((TaskListContract.TaskListPresenter) mvpPresenter).loadTasks(getActivity(), statusType, subjectId, timeId, createSortedPager(), searchName);
    }

    @Override
    public void showTasks(List<TaskEntity> list) {
        // Passes the page of tasks to the base list handling.
        onDataReceived(list);
    }

    @Override
    public void showSubjects(List<SubjectEntity> list) {
        // Subject options are rebuilt on each call, using each subject's trimmed alias as its
        // label.
        subjectItems = new ArrayList<>();
        for (SubjectEntity bean : list) {
            subjectItems.add(new ItemEntity(bean.getId(), bean.getAlias().trim()));
        }
        // The first subject becomes both the active filter and the selected option; subjectId
        // changes here without a reload, so the next load uses it even if the popup is closed
        // without confirming.
        subjectId = subjectItems.get(0).getId();
        subjectItems.get(0).setSelect(true);

        // Opens the popup anchored to the fragment's content view.
        bindViews(mContentView);
    }

    @Override
    public void showError(Throwable error) {
        defOnError(error);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    protected TaskListContract.TaskListPresenter setupAdapter() {
        return new TaskListPresenter();
    }

    protected TaskListContract.TaskListView beginLoading() {
        return this;
    }

    @Override
    protected boolean getNeedEventBus() {
        // Returning true enables the @Subscribe handlers at the end of this class.
        return true;
    }

    private void bindViews(View contentView) {
        if (filterPopup != null) {
            filterPopup.dissmiss();
        }
        // A fresh popup view is inflated each time, while the option lists keep the selection
        // marks between openings.
        View view = getLayoutInflater().inflate(R.layout.hw_fragment_task_filtrate, null);
        bindFilterViews(view);
        filterPopup = PopupUtils.showPopup(getContext(), contentView, view);
    }

    private void bindFilterViews(View view) {
        //重置
        View tvFiltrateReset = view.findViewById(R.id.tv_filtrate_reset);
        //确定
        View tvFiltrateConfirm = view.findViewById(R.id.tv_filtrate_confirm);

        RecyclerView rvTime = view.findViewById(R.id.rv_filtrate_time);
        RecyclerView rvType = view.findViewById(R.id.rv_filtrate_type);
        RecyclerView rvSubject = view.findViewById(R.id.rv_filtrate_subject);

        // Each option grid has three columns, so the four time options take two rows.
        rvTime.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvType.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvSubject.setLayoutManager(new GridLayoutManager(getContext(), 3));

        ItemAdapter timeAdapter = new ItemAdapter(R.layout.item_task_screen, timeItems);
        rvTime.setAdapter(timeAdapter);
        // Each option grid acts as a single-choice group; its marks take effect only when confirm
        // is tapped.
        timeAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            onTimeSelected(adapter, itemView, position);
        });

        ItemAdapter typeAdapter = new ItemAdapter(R.layout.item_task_screen, typeItems);
        rvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            onTypeSelected(adapter, itemView, position);
        });

        ItemAdapter subjectAdapter = new ItemAdapter(R.layout.item_task_screen, subjectItems);
        rvSubject.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            onSubjectSelected(adapter, itemView, position);
        });

        // Confirm applies the marked options; reset only changes the marks and leaves the query
        // fields alone.
        tvFiltrateConfirm.setOnClickListener(v -> onFilterConfirm(v));
        tvFiltrateReset.setOnClickListener(v -> {
            onFilterReset(timeAdapter, typeAdapter, subjectAdapter, v);
        });
    }

    /**
     * Single choice: every mark in this adapter's data is cleared, the tapped item is marked, and
     * the grid is redrawn; the status and subject handlers below work the same way.
     */
    private static void onTimeSelected(BaseQuickAdapter adapter, View itemView, int position) {
        ItemEntity itemBean = (ItemEntity) adapter.getItem(position);
        assert itemBean != null;
        for (ItemEntity item : (List<ItemEntity>) adapter.getData()) {
            item.setSelect(false);
        }
        itemBean.setSelect(true);
        adapter.notifyDataSetChanged();
    }

    private static void onTypeSelected(BaseQuickAdapter adapter, View itemView, int position) {
        ItemEntity itemBean = (ItemEntity) adapter.getItem(position);
        assert itemBean != null;
        for (ItemEntity item : (List<ItemEntity>) adapter.getData()) {
            item.setSelect(false);
        }
        itemBean.setSelect(true);
        adapter.notifyDataSetChanged();
    }

    private static void onSubjectSelected(BaseQuickAdapter adapter, View itemView, int position) {
        ItemEntity itemBean = (ItemEntity) adapter.getItem(position);
        assert itemBean != null;
        for (ItemEntity item : (List<ItemEntity>) adapter.getData()) {
            item.setSelect(false);
        }
        itemBean.setSelect(true);
        adapter.notifyDataSetChanged();
    }

    private void onFilterConfirm(View v) {
        // The first marked item wins; if none is marked, the field keeps its previous value.
        for (ItemEntity bean : timeItems) {
            if (bean.isSelect()) {
                timeId = bean.getId();
                break;
            }
        }

        for (ItemEntity bean : typeItems) {
            if (bean.isSelect()) {
                // The status id text is parsed to the int passed to loadTasks, for example "3"
                // gives 3.
                statusType = Integer.valueOf(bean.getId());
                break;
            }
        }

        for (ItemEntity bean : subjectItems) {
            if (bean.isSelect()) {
                subjectId = bean.getId();
                break;
            }
        }

        // Applying a filter drops any search keyword, so a load uses either the filter alone or a
        // later search on top of it.
        searchName = "";
        // Reloads the list with the new time, status and subject values.
        reload();

        filterPopup.dissmiss();
    }

    private void onFilterReset(ItemAdapter timeAdapter, ItemAdapter typeAdapter, ItemAdapter subjectAdapter, View v) {
        // Reset marks the first option of each list again: time "0", status "2" and the first
        // subject.
        for (ItemEntity bean : timeItems) {
            bean.setSelect(false);
        }
        timeItems.get(0).setSelect(true);
        timeAdapter.notifyDataSetChanged();

        for (ItemEntity bean : typeItems) {
            bean.setSelect(false);
        }
        typeItems.get(0).setSelect(true);
        typeAdapter.notifyDataSetChanged();

        for (ItemEntity bean : subjectItems) {
            bean.setSelect(false);
        }
        subjectItems.get(0).setSelect(true);
        subjectAdapter.notifyDataSetChanged();
    }

    /**
     * TaskBigEvent opens the search screen with the "homework" tag and request code 10012.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(TaskBigEvent event) {
        startActivityForResult(SearchActivity.newIntent(getContext(), "homework"), 10012);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(TaskEvent event) {
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked; the returned "name" extra becomes the search keyword and the
        // list reloads.
        if (resultCode == Activity.RESULT_OK) {
            searchName = data.getStringExtra("name");
            reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchover(AchievementEvent event) {
        reload();
    }
}
