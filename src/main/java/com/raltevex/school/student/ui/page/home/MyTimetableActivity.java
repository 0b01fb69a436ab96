/*
 * Shows the timetable for one weekday: a seven-column strip of weekday labels, a course-count line
 * and a two-column course grid. A TimetablePresenter does the loading. It loads today in initView,
 * then any weekday that is tapped, and today again when a ChangeChildEvent arrives on the main
 * thread. Results come back through showTimetable, which refreshes the count text and replaces the
 * course list, or through showError. Every presenter call casts mvpPresenter, so buildPresenter
 * must keep returning a TimetablePresenter.
 */
package com.raltevex.school.student.ui.page.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaoleilu.hutool.date.DateUtil;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.common.EmptyView;
import com.raltevex.school.student.common.data.entity.event.ChangeChildEvent;
import com.raltevex.school.student.common.util.ActivityTransitions;
import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.data.entity.TimeTableEntity;
import com.raltevex.school.student.ui.adapter.HomeCourseAdapter;
import com.raltevex.school.student.ui.adapter.WeekAdapter;
import com.raltevex.school.student.ui.home.TimetableContract;
import com.raltevex.school.student.ui.usage.ClassAttendancePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/MyTimetableActivity")
public class MyTimetableActivity extends MvpActivity implements TimetableContract.TimetableView {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.rv_week_day)
    RecyclerView mRvWeekDay;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Created in initView with no data; each showTimetable call replaces its whole list.
     */
    private HomeCourseAdapter courseAdapter;

//    切换孩子后重新加载当天的课程表数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeChild(ChangeChildEvent changeChildEvent) {
        // Always reloads today's weekday with isToday true, whichever day is currently picked in
        // the strip.
        int index = DateUtils.getWeekdayIndex(DateUtils.formatDateTime(DateUtil.date()));//当前星期几
        ((TimetableContract.TimetablePresenter) mvpPresenter).loadTimetable(this, index, true);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_timetable;
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        ivBack.setOnClickListener(v -> onBackClicked(v));

        tvTitleName.setText(R.string.my_assignment);

        // Today's weekday index, also captured by the click lambda below to decide whether a
        // tapped day counts as today.
        int index = DateUtils.getWeekdayIndex(DateUtils.formatDateTime(DateUtil.date()));//当前星期几
        ((TimetableContract.TimetablePresenter) mvpPresenter).loadTimetable(this, index, true);
        //开始每星期时间布局开发
        Date date = new Date();//获取当前日期
        Calendar cal = Calendar.getInstance();//获取一个日历的实例
        cal.setTime(date);
        // Seven columns place all seven weekday labels in a single row.
        mRvWeekDay.setLayoutManager(new GridLayoutManager(this, 7));
        // Labels run Monday to Sunday, so list position p stands for weekday index p + 1 in
        // onWeekDayClicked.
        List<String> list = new ArrayList<>();
        list.add("一");
        list.add("二");
        list.add("三");
        list.add("四");
        list.add("五");
        list.add("六");
        list.add("日");
        WeekAdapter weekAdapter = new WeekAdapter(R.layout.item_home_week_item, list, index);
        mRvWeekDay.setAdapter(weekAdapter);
        weekAdapter.setOnItemClickListener((adapter, view, position) ->
                onWeekDayClicked(index, weekAdapter, adapter, view, position));


        //课程列表
        rvCourseList.setLayoutManager(new GridLayoutManager(this, 2));
        courseAdapter = new HomeCourseAdapter(null);
        // The empty view stays visible until a load returns at least one course.
        courseAdapter.setEmptyView(new EmptyView(this));
        rvCourseList.setAdapter(courseAdapter);
    }

    /**
     * Turns the tapped position into a weekday index by adding one and marks it as today when that
     * matches the captured index. With today's index 3, tapping position 2 loads day 3 with
     * isToday true, while position 4 loads day 5 with isToday false. The strip is then redrawn
     * with the tapped position selected.
     */
    private void onWeekDayClicked(int index, WeekAdapter weekAdapter, BaseQuickAdapter adapter, View view, int position) {
        //点击每天星期几事件监听
        ((TimetableContract.TimetablePresenter) mvpPresenter).loadTimetable(this, position + 1, index == position + 1);
        weekAdapter.setSelectedIndex(position);
        weekAdapter.notifyDataSetChanged();
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    @Override
    protected LoadingView getMvpView() {
        return buildMvpView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Protected so a subclass can supply another presenter, but the casts elsewhere require it to
     * be a TimetablePresenter.
     */
    protected TimetableContract.TimetablePresenter buildPresenter() {
        return new ClassAttendancePresenter();
    }

    @Override
    protected void onDestroy() {
        ActivityTransitions.finishAfterTransition(this);
        super.onDestroy();
    }

    /**
     * Uses the fixed word for today, or otherwise the weekday name DateUtils derives from index,
     * and wraps count in a coloured font tag. For count 4 on another day, the HTML reads the day
     * name, 共有, a highlighted 4, then 节课.
     */
    private void updateCourseCount(int count, boolean isToday, int index) {
        String day = isToday ? "今日" : DateUtils.weekdayName(String.valueOf(index));
        tvNumber.setText(Html.fromHtml(day + "共有 <font color='#26DFC2'>" + count + "</font> 节课"));
    }

    @Override
    public void showTimetable(List<TimeTableEntity> entities, int index, boolean isToday) {
        // The count comes from the same list passed to setNewData, so the header and the grid
        // always agree.
        updateCourseCount(entities.size(), isToday, index);
        courseAdapter.setNewData(entities);
    }

    @Override
    public void showError(Throwable e) {
        defOnError(e);
    }

    protected TimetableContract.TimetableView buildMvpView() {
        return this;
    }
}
