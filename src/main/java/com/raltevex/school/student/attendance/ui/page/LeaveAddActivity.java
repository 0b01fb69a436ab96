/*
 * Leave-request form. The user picks a leave type from a popup, picks start and end times from one
 * shared date-time picker, and types a reason. Submit then validates the fields and hands a
 * LeaveAddReq to the presenter. Both time rows open the same picker, and timeTarget, set just
 * before the picker is shown, decides which label onDatePicked fills. On success the screen posts
 * ApproveFinishEvent and closes; on failure it shows the error message in a toast.
 */
package com.raltevex.school.student.attendance.ui.page;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.zhouwei.library.CustomPopWindow;
import com.raltevex.school.student.attendance.R;
import com.raltevex.school.student.attendance.data.entity.ApproveFinishEvent;
import com.raltevex.school.student.attendance.data.entity.request.LeaveAddReq;
import com.raltevex.school.student.attendance.ui.contract.LeaveAddContract;
import com.raltevex.school.student.attendance.ui.presenter.LeaveAddPresenterImpl;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.common.util.PopupUtils;
import com.raltevex.school.student.common.widget.ToastUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class LeaveAddActivity extends MvpActivity implements LeaveAddContract.LeaveAddView {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_start)
    TextView tvStart;

    @BindView(R.id.tv_end)
    TextView tvEnd;

    @BindView(R.id.et_reason)
    EditText etReason;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;


    private TimePickerView datePicker;
    /**
     * Any value other than 0 sends the picked date to the end label.
     */
    private int timeTarget = 0;//0-开始时间，1-结束时间
    /**
     * Kept so that reopening the popup dismisses the previous one first, and so the popup's
     * buttons can close it.
     */
    private CustomPopWindow typeDialog;
    /**
     * Stays empty until OK is pressed after a type has been tapped, and submit rejects an empty
     * value.
     */
    private String leaveType = "";//0-事假，1-病假
    /**
     * Submission validates and sends leaveType, not selectedType. selectedType changes as soon as
     * an option is tapped, even if the popup is then cancelled.
     */
    String selectedType = "";

    /**
     * Supplied to the base class through createPresenter. The presenter calls back into this
     * activity through asView.
     */
    protected LeaveAddContract.LeaveAddPresenter newPresenter() {
        return new LeaveAddPresenterImpl();
    }


    protected LeaveAddContract.LeaveAddView asView() {
        return this;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * LeaveActivity listens for this event and switches to its second page, then this screen
     * closes.
     */
    @Override
    public void showAddSuccess() {
        EventBus.getDefault().post(new ApproveFinishEvent());
        finish();
    }

    @Override
    public void showAddError(Throwable throwable) {
        // Only the throwable's message is shown, and the form stays open with its values.
        ToastUtils.showToast(this, throwable.getMessage());
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return asView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.attendance_activity_leave_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The picker is built once here and reused for both time rows.
        tvTitle.setText("申请详情");
        setupDatePicker();
    }

    @SuppressLint("StringFormatMatches")
    private void setupDatePicker() {
        // Calling set(year, month, day) keeps the current time of day, so the range starts now and
        // ends at the same moment ten years on. For example, a start in year Y makes Y+10 the last
        // year offered.
        Calendar selectedDate = Calendar.getInstance();
        int cYear = selectedDate.get(Calendar.YEAR);
        int cMonth = selectedDate.get(Calendar.MONTH);
        int cDay = selectedDate.get(Calendar.DATE);
        Calendar startDate = Calendar.getInstance();
        startDate.set(cYear, cMonth, cDay);
        Calendar endDate = Calendar.getInstance();
        endDate.set(cYear + 10, cMonth, cDay);
        // The type flags show year, month, day, hour and minute but no seconds, matching the
        // labels. The picker runs as a dialog, which is why getDialog below can return a window.
        datePicker = new TimePickerBuilder(this, this::onDatePicked)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.WHITE)
                .setTextColorCenter(0xFF0000FF)
                .setRangDate(startDate, endDate)
                .isDialog(true)
                .build();
        // The dialog may be null. Only when it exists is its container stretched to full width at
        // the bottom and its window given the slide animation and bottom gravity.
        Dialog mDialog = datePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Called by the picker on confirm. The date is formatted to the minute, and that same label
     * text is later read back for validation and for the request.
     */
    private void onDatePicked(Date date, View view) {
        if (timeTarget == 0) {
            tvStart.setText(DateUtils.formatDateMinute(date));
        } else {
            tvEnd.setText(DateUtils.formatDateMinute(date));
        }
    }

    /**
     * peekDecorView returns null if the window has no decor yet, so the keyboard is hidden only
     * when a window token exists. This closes the reason field's keyboard before the picker opens.
     */
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View decorView = getWindow().peekDecorView();
        if (decorView != null) {
            inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * Each call inflates a fresh layout, so no option starts highlighted. selectedType, however,
     * keeps the last tap from any earlier opening, and OK applies that value.
     */
    private void showLeaveTypeDialog(View anchor) {
        if (typeDialog != null) {
            typeDialog.dissmiss();
        }
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.attendance_dialog_leave_type, null);
        TextView tvTypeBusy = (TextView) dialogLayout.findViewById(R.id.tv_type_busy);
        TextView tvTypeIll = (TextView) dialogLayout.findViewById(R.id.tv_type_ill);
        TextView tvCancel = (TextView) dialogLayout.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialogLayout.findViewById(R.id.tv_ok);

        tvTypeBusy.setOnClickListener(v -> {
            selectedType="0";
            highlightType(tvTypeBusy, tvTypeIll, 0);
        });
        tvTypeIll.setOnClickListener(v -> {
            selectedType="1";
            highlightType(tvTypeBusy, tvTypeIll, 1);
        });
        // Cancel leaves leaveType and the type label unchanged.
        tvCancel.setOnClickListener(v -> typeDialog.dissmiss());
        // If selectedType is empty, leaveType stays empty and the label is not changed.
        tvOk.setOnClickListener(v -> {
            leaveType=selectedType;
            if ("0".equals(leaveType)) {
                tvType.setText("事假");
            } else if ("1".equals(leaveType)) {
                tvType.setText("病假");
            }
            typeDialog.dissmiss();
        });
        typeDialog = PopupUtils.showPopup(this, anchor, dialogLayout);
    }

    /**
     * A type of 0 highlights the first option and any other value highlights the second. The
     * chosen option gets a tinted background, 18sp accent-coloured text; the other gets a white
     * background and 14sp grey text.
     */
    private void highlightType(TextView tvTypeBusy, TextView tvTypeIll, int type) {
        if (type == 0) {
            tvTypeBusy.setBackgroundColor(Color.parseColor("#FFD9FCF5"));
            tvTypeBusy.setTextSize(18);
            tvTypeBusy.setTextColor(Color.parseColor("#FF11D6B7"));
            tvTypeIll.setBackgroundColor(Color.WHITE);
            tvTypeIll.setTextSize(14);
            tvTypeIll.setTextColor(Color.parseColor("#FF999999"));
        } else {
            tvTypeIll.setBackgroundColor(Color.parseColor("#FFD9FCF5"));
            tvTypeIll.setTextSize(18);
            tvTypeIll.setTextColor(Color.parseColor("#FF11D6B7"));
            tvTypeBusy.setBackgroundColor(Color.WHITE);
            tvTypeBusy.setTextSize(14);
            tvTypeBusy.setTextColor(Color.parseColor("#FF999999"));
        }
    }

    /**
     * A single handler serves all five clickable rows and buttons and branches on the view id.
     */
    @OnClick({R.id.rl_start, R.id.rl_end, R.id.rl_type, R.id.tv_submit, R.id.iv_back})
    void onclick(View view) {
        int id = view.getId();
        if (id == R.id.rl_start) {
            // timeTarget must be set before show, because onDatePicked reads it when the user
            // confirms.
            timeTarget = 0;
            hideKeyboard();
            datePicker.show(view);

        } else if (id == R.id.rl_end) {
            timeTarget = 1;
            hideKeyboard();
            datePicker.show(view);
        } else if (id == R.id.rl_type) {
            showLeaveTypeDialog(view);
        } else if (id == R.id.tv_submit) {

            // The checks run in a fixed order and stop at the first failure, so only one toast
            // appears. The index 0 to 3 selects the message in getValidationMessage.
            if (TextUtils.isEmpty(leaveType)) {
                ToastUtils.showToast(this, getValidationMessage(0));
                return;
            }
            if (TextUtils.isEmpty(tvStart.getText().toString())) {
                ToastUtils.showToast(this, getValidationMessage(1));
                return;
            }
            if (TextUtils.isEmpty(tvEnd.getText().toString())) {
                ToastUtils.showToast(this, getValidationMessage(2));
                return;
            }
            if (TextUtils.isEmpty(etReason.getText().toString())) {
                ToastUtils.showToast(this, getValidationMessage(3));
                return;
            }
            // The two times are compared as the formatted label strings, and any result other than
            // 3 from compareDateTime rejects the pair.
            if (DateUtils.compareDateTime(tvStart.getText().toString(), tvEnd.getText().toString()) != 3) {
                ToastUtils.showToast(this, "请选择正确的时间区间");
                return;
            }
            // The request copies its values from the labels, the reason field and leaveType. The
            // presenter then sends it and replies through showAddSuccess or showAddError.
            LeaveAddReq addReq = new LeaveAddReq();
            addReq.setBeginTime(tvStart.getText().toString());
            addReq.setEndTime(tvEnd.getText().toString());
            addReq.setLeaveReasons(etReason.getText().toString());
            addReq.setType(""+leaveType);
            ((LeaveAddContract.LeaveAddPresenter) mvpPresenter).addLeave(addReq);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Maps a field index from 0 to 3 to its prompt: type, start time, end time, reason. Any other
     * index yields an empty string.
     */
    private String getValidationMessage(int field) {
        String message = "";
        switch (field) {
            case 0:
                message = "请选择请假类型";
                break;
            case 1:
                message = "请选择开始时间";
                break;
            case 2:
                message = "请选择结束时间";
                break;
            case 3:
                message = "请填写请假原因";
                break;
            default:
                break;
        }
        return message;
    }
}
