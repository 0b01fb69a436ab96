/*
 * Shows one student's attendance as a month calendar whose days carry scheme marks, plus a
 * horizontal list of details for the selected day and a bottom year/month picker for jumping
 * between months. initView() sets the labels, adapter and listeners, asks the presenter for the
 * starting month and the attendance data, and opens the loading dialog. The presenter answers
 * through showDates(), which limits the calendar and builds the picker, and through
 * showCalendar(), showAttendanceDetails() and showError(). Selecting a day loads that day's
 * details. Each month change relabels the header and reloads that month for targetId.
 */
package com.raltevex.school.student.ui.page.studentattendance;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.haibin.calendarview.CalendarView;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.exception.ApiException;
import com.raltevex.school.student.common.common.EmptyView;
import com.raltevex.school.student.common.util.ActivityTransitions;
import com.raltevex.school.student.data.entity.AttendanceDetailsEntity;
import com.raltevex.school.student.data.entity.StudentAttendanceEntity;
import com.raltevex.school.student.ui.adapter.AttendanceAdapter;
import com.raltevex.school.student.ui.attendance.AttendanceContract;
import com.raltevex.school.student.ui.presenter.attendance.AttendancePresenter;
import com.raltevex.school.student.utils.NumberPadUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

@Route(path = "/app/StudentAttendanceActivity")
public class StudentAttendanceActivity extends MvpActivity<AttendanceContract.AttendancePresenter, AttendanceContract.AttendanceView> implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, AttendanceContract.AttendanceView {

    @BindView(R.id.rl)
    RecyclerView mRecyclerView;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_next)
    ImageView mIvRight;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_title_name)
    TextView mTvTitle;

    @BindView(R.id.ll)
    LinearLayout mLinearLayout;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    /**
     * It is created with no data; showAttendanceDetails() later replaces its list.
     */
    private AttendanceAdapter attendanceAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * The ARouter injector in this package copies this from the launch Intent's "id" extra, and
     * every month request passes it along.
     */
    @Autowired(name = "id")
    public String targetId;

    /**
     * curYear and curMonth hold the calendar's month at start-up only. Later month changes arrive
     * through onMonthChange(int, int) and do not update them.
     */
    private int curYear;
    private int curMonth;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText("考勤");
        curMonth = mCalendarView.getCurMonth();
        curYear = mCalendarView.getCurYear();
        // This label format is rebuilt in onMonthChange(int, int); keep the two in step.
        mTvTime.setText(mCalendarView.getCurYear() + " - " + NumberPadUtils.padTwoDigits("" + mCalendarView.getCurMonth()));

        attendanceAdapter = new AttendanceAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(attendanceAdapter);

        bindListeners();

        // Requests the starting month in the calendar's 1-12 numbering; onMonthChange() repeats
        // this call, with the same trailing 1, for later months.
        mvpPresenter.loadMonthAttendance(targetId, curYear, curMonth, 1);
        mvpPresenter.loadAttendance();

        // The running dialog stays up until hideLoading() dismisses it.
        showLoading();
    }

    private void bindListeners() {
        // Selection callbacks reach onCalendarSelect(Calendar, boolean) and month changes reach
        // onMonthChange(int, int).
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);

        // Arrow taps only scroll the calendar. Nothing here updates the header or reloads data;
        // that work is left to onMonthChange(int, int).
        mIvRight.setOnClickListener(this::onNextMonthClick);
        mIvLeft.setOnClickListener(this::onPrevMonthClick);
        ivBack.setOnClickListener(this::onBackClick);
    }

    private void onNextMonthClick(View view) {
        mCalendarView.scrollToNext(true);
    }

    private void onPrevMonthClick(View view) {
        mCalendarView.scrollToPre(true);
    }

    private void onBackClick(View view) {
        ActivityTransitions.finishAfterTransition(this);
    }

    /**
     * This is null until showDates() builds it, and each valid showDates() call replaces it with a
     * new picker.
     */
    private TimePickerView pickerView;

    // 日期选择器
    private void showTimePicker(Calendar startDate, Calendar endDate) {
        // Only the year and month wheels are shown, limited to the start and end dates from
        // showDates(); the chosen date goes to onTimeSelected().
        pickerView = new TimePickerBuilder(this, this::onTimeSelected)
                .setType(new boolean[]{true, true, false, false, false, false})//年月日时分秒 的显示与否
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xFFFFFFFF)
                .setTextColorCenter(0xFF0000FF)
                .setRangDate(startDate, endDate)
                .isDialog(true)
                .setLayoutRes(R.layout.pickerview_custom_time_attendance, this::customizePickerLayout)
                .setDividerColor(0xFFD9FCF5)
                .setDividerType(WheelView.DividerType.COVER)
                .setLineSpacingMultiplier(3.0f)
                .build();
        // The dialog container is stretched to full width and pinned to the bottom, and the window
        // slides in and out from there; a missing dialog or window only skips that styling.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                //修改底部弹窗出现和消失动画
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom，底部显示
            }
        }
        // The header label becomes clickable only here, after pickerView exists, so
        // onTimeTextClick() never sees it null.
        mTvTime.setOnClickListener(this::onTimeTextClick);

    }


    /**
     * The picked date is printed as yyyy-MM-dd and split on dashes. Part 0 is the year and part 1
     * the 1-based month, which is the numbering CalendarView uses, so the calendar jumps to day 1
     * of that month with no offset.
     */
    private void onTimeSelected(Date date, View v) {
        String target = formatDate(date);
        String[] selectTime = target.split("-");
        mCalendarView.scrollToCalendar(Integer.parseInt(selectTime[0]), Integer.parseInt(selectTime[1]), 1);
    }

    private void customizePickerLayout(View view) {
        View tvFinish = view.findViewById(R.id.tv_finish);
        View ivCancel = view.findViewById(R.id.iv_cancel);
        tvFinish.setOnClickListener(this::onPickerConfirmClick);
        ivCancel.setOnClickListener(this::onPickerCancelClick);
    }

    /**
     * returnData() hands the wheels' current date to onTimeSelected() before the dialog closes;
     * cancel closes the dialog without it.
     */
    private void onPickerConfirmClick(View view) {
        pickerView.returnData();
        pickerView.dismiss();
    }

    private void onPickerCancelClick(View view) {
        pickerView.dismiss();
    }

    private void onTimeTextClick(View view) {
        pickerView.show();
    }

    /**
     * A new formatter is made on each call, in the default locale; its pattern must stay
     * dash-separated for onTimeSelected() to split it.
     */
    private String formatDate(Date date) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    @Override
    protected AttendanceContract.AttendancePresenter createPresenter() {
        return new AttendancePresenter();
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    @Override
    public void showError(Throwable e) {
        // Only an ApiException changes the screen; any other error is dropped here.
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            EmptyView emptyView = null;
            // Codes 404 and 88001 each choose their own image and message; every other code shows
            // the generic empty-content view.
            switch (code) {
                case 404:
                    emptyView = new EmptyView(this, R.mipmap.bg_empty_404, "哎呀，页面走丢了，刷新一下吧！");
                    break;
                case 88001:
                    emptyView = new EmptyView(this, R.mipmap.bg_empty_nonet, "诶，好像没有信号了！");
                    break;
                default:
                    emptyView = new EmptyView(this, R.mipmap.bg_empty_content, "emm~ 这里好像什么都没有");
                    break;
            }
            // Hides the main content and swaps in the new empty view; old children are removed
            // first so repeated errors don't stack views.
            mLinearLayout.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mLlEmpty.removeAllViews();
            mLlEmpty.addView(emptyView);
        }
    }

    @Override
    protected AttendanceContract.AttendanceView getMvpView() {
        return this;
    }


    @Override
    public void showCalendar(Map<String, com.haibin.calendarview.Calendar> attendanceCalendar, Map<String, StudentAttendanceEntity> attendanceLabel) {
        // Only the first map is applied: its values become the day marks on the calendar.
        mCalendarView.setSchemeDate(attendanceCalendar);
    }

    @Override
    public void showDates(List<String> dates) {
        // Expects exactly a start string and an end string in yyyy-MM-dd form. Any other count
        // returns early, so the picker is never built and the header label stays unclickable. A
        // non-numeric part throws NumberFormatException.
        if (dates == null || dates.size() != 2) return;
        String start = dates.get(0), end = dates.get(1);

        String[] splitStart = start.split("-");
        String[] splitEnd = end.split("-");

        int startYear = Integer.parseInt(splitStart[0]);
        int startMonth = Integer.parseInt(splitStart[1]);
        int startDay = Integer.parseInt(splitStart[2]);

        int endYear = Integer.parseInt(splitEnd[0]);
        int endMonth = Integer.parseInt(splitEnd[1]);
        int endDay = Integer.parseInt(splitEnd[2]);

        // CalendarView takes 1-based months, as parsed.
        mCalendarView.setRange(startYear, startMonth, startDay, endYear, endMonth, endDay);

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // java.util.Calendar months are 0-based, so a parsed month of 3 becomes 2. Other fields,
        // such as the time of day, keep the current moment's values.
        startDate.set(startYear, startMonth - 1, startDay);
        endDate.set(endYear, endMonth - 1, endDay);
        showTimePicker(startDate, endDate);
    }

    @Override
    public void showAttendanceDetails(List<AttendanceDetailsEntity> details) {
        // An empty or null list only hides the view; the adapter keeps its previous items until
        // the next non-empty result.
        if (details == null || details.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            attendanceAdapter.setNewData(details);
        }
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // This fires for clicks and for selections the calendar makes itself alike, since isClick
        // is ignored.
        mvpPresenter.loadAttendanceByDate(calendar);
    }


    /**
     * Taps outside the range set in showDates() are ignored.
     */
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }


    @Override
    public void onMonthChange(int year, int month) {
        // Rebuilds the header in the initView() format, then reloads that month for the same
        // targetId; curYear and curMonth are left unchanged.
        mTvTime.setText(year + " - " + NumberPadUtils.padTwoDigits("" + month));
        mvpPresenter.loadMonthAttendance(targetId, year, month, 1);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_student_attendance;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
