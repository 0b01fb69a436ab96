/*
 * Lists school entry and exit records for one chosen day and shows the current at-school status on
 * a card. initView sets the date to today before the base list starts, then builds a month-and-day
 * picker. Picking a date updates the label and selectedDate and reloads the list. loadData asks
 * AttendancePresenter for that day's records, which come back through showAttendance, and
 * showToSchool updates the status card. Tapping an item's child view opens the captured image full
 * size with a shared-element transition.
 */
package com.raltevex.school.student.user.ui.page;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.LookLargerImageActivity;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.common.util.ActivityTransitions;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.data.entity.SchoolAttendanceEntity;
import com.raltevex.school.student.user.data.entity.ToSchoolEntity;
import com.raltevex.school.student.user.ui.adapter.SchoolAttendanceAdapter;
import com.raltevex.school.student.user.ui.contract.AttendanceContract;
import com.raltevex.school.student.user.ui.presenter.AttendancePresenter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/user/SchoolAttendanceRecordActivity")
public class SchoolAttendanceRecordActivity extends BaseListActivity implements AttendanceContract.View2 {

    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_passstutas)
    TextView mPassStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    /**
     * Date in yyyy-MM-dd form that every load sends; it starts as today.
     */
    private String selectedDate;
    private TimePickerView timePicker;
    @BindView(R.id.cv_status)
    CardView cvStatus;

    @Override
    protected BasePresenter createPresenter() {
        return bindViews();
    }

    @Override
    protected LoadingView getMvpView() {
        return buildView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.user_activity_school_attendance_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Set before super.initView, so a loadData call made during base initialization sends
        // today rather than null.
        selectedDate = DateUtils.formatCurrent("yyyy-MM-dd");
        super.initView(savedInstanceState);
        showTimePicker();
    }

    @Override
    public String getTitleText() {
        return "出入校记录";
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SchoolAttendanceAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The stored image path goes through toResUrl, and the tapped view becomes the shared
        // element under the transition_default name.
        SchoolAttendanceEntity entity = (SchoolAttendanceEntity) adapter.getItem(position);
        ActivityTransitions.startActivityWithSharedElement(this,
                LookLargerImageActivity.newUrlIntent(this,
                        CommonUtils2.toResUrl(entity.getCapturedImage()), true), view, getString(R.string.transition_default));
    }

    @Override
    public void loadData() {
        // Every load asks for page 1 with 10 records, newest capture first, and showAttendance
        // also reports the result as page 1.
        Pager pager = new Pager(1, 10, "capturedTime", "desc");
        ((AttendanceContract.Presenter) mvpPresenter).loadAttendance(selectedDate, pager);
    }

    private void showTimePicker() {
        Calendar ca = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added for display, and minMonth and maxMonth both
        // start at the current month.
        int maxMonth = ca.get(Calendar.MONTH) + 1;
        int minMonth = maxMonth;
        int maxDay = ca.get(Calendar.DATE);
        int minDay = maxDay;
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(ca.get(Calendar.YEAR), minMonth - 1, minDay);
        Calendar endCalendar = Calendar.getInstance();
        // Passing maxMonth, which is already one ahead, as the zero-based month gives the same day
        // next month. On 15 March, for example, startCalendar is 15 March and endCalendar is 15
        // April.
        endCalendar.set(ca.get(Calendar.YEAR), maxMonth, minDay);
        // Only the month is zero-padded, so 3 March shows as 03月3日 and 12 March as 03月12日.
        mTvTime.setText((minMonth >= 10 ? "" : "0") + minMonth + "月" + minDay + "日");
        // The six flags stand for year, month, day, hour, minute and second, so only the month and
        // day columns appear.
        timePicker = new TimePickerBuilder(this, (date, v) -> onTimeSelected(date, v))
                .setType(new boolean[]{false, true, true, false, false, false})
                .setLabel("", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(0xffffffff)
                .setTextColorCenter(Color.BLUE)
                .isDialog(true)
                .build();
        // With isDialog(true) the picker has a dialog. Its container is made full width at the
        // bottom, and the window slides up from the bottom.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
            }
        }
    }

    /**
     * The label uses style 1 of formatDateStyle, while the query keeps yyyy-MM-dd. reload then
     * calls loadData with the new date.
     */
    private void onTimeSelected(Date date, View v) {
        mTvTime.setText(DateUtils.formatDateStyle(date, 1));
        selectedDate = DateUtils.formatDate(date, "yyyy-MM-dd");
        reload();
    }

    @OnClick({R.id.iv_back, R.id.tv_time})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_time) {
            // timePicker is built in initView, so this click relies on initView having run.
            timePicker.show(view);
        }
    }


    @Override
    public void showAttendance(List<SchoolAttendanceEntity> entities) {
        onDataLoaded(entities, 1);
    }

    @Override
    public void showToSchool(ToSchoolEntity toSchoolEntity) {
        // A null status returns early. Codes other than "0" to "3" also leave the card unchanged,
        // and both leave states share one card color.
        if (toSchoolEntity.getNowStatus() == null)
            return;
        switch (toSchoolEntity.getNowStatus()) {
            case "0":
                mPassStatus.setText("在校");
                cvStatus.setCardBackgroundColor(0XFF26DFC2);
                break;
            case "1":
                mPassStatus.setText("请假(在校)");
                cvStatus.setCardBackgroundColor(0XFFF9CE61);
                break;
            case "2":
                mPassStatus.setText("请假(离校)");
                cvStatus.setCardBackgroundColor(0XFFF9CE61);
                break;
            case "3":
                mPassStatus.setText("离校");
                cvStatus.setCardBackgroundColor(0XFFFF7272);
                break;
        }
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    protected AttendanceContract.Presenter bindViews() {
        return new AttendancePresenter();
    }

    protected AttendanceContract.View2 buildView() {
        return this;
    }
}
