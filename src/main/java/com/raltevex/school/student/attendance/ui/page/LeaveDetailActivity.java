/*
 * Shows one leave request read-only. initView reads a LeaveEntity from the launching intent's
 * "entity" extra and fills the bound views from it, choosing labels, visibility and a colored
 * status badge from string codes in the entity. The entity is kept in a field so that onclick can
 * later dial the teacher phone number when the contact view is tapped. The fields annotated with
 * BindView are filled by LeaveDetailActivity_ViewBinding.
 */
package com.raltevex.school.student.attendance.ui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raltevex.school.student.attendance.R;
import com.raltevex.school.student.attendance.data.entity.LeaveEntity;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.util.CommonUtils2;

/**
 * 请假详情activity
 */
public class LeaveDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_leave)
    TextView tvLeave;
    @BindView(R.id.tv_start_time)
    TextView tvStart;
    @BindView(R.id.tv_end_time)
    TextView tvEnd;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_push_name)
    TextView tvPushName;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.fl_disagree)
    FrameLayout flDisagree;
    @BindView(R.id.tv_disagree_reason)
    TextView tvDisagreeReason;
    @BindView(R.id.ll_leave_school)
    LinearLayout llLeaveSchool;
    @BindView(R.id.tv_create_name)
    TextView tvCreateName;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;

    /**
     * initView sets this and onclick reads it again, so it must be set before any tap on the
     * contact view.
     */
    LeaveEntity leave;

    @Override
    protected int getLayoutResID() {
        return R.layout.attendance_activity_leave_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("申请详情");

        // The extra must be a LeaveEntity under the key "entity"; every later line uses leave
        // without a null check.
        leave = (LeaveEntity) getIntent().getSerializableExtra("entity");

        tvName.setText(leave.getStudentName());
        // Any type other than exactly "0", null included, shows the second label.
        tvType.setText("0".equals(leave.getType()) ? "事假" : "病假");

        // When the field is null or empty, tvLeave keeps its layout text; otherwise "0" shows the
        // first label and every other value the second.
        if (!TextUtils.isEmpty(leave.getInOrOutSchool())) {
            tvLeave.setText(leave.getInOrOutSchool().equals("0") ? "是" : "否");
        }

        tvStart.setText(leave.getBeginTime());
        tvEnd.setText(leave.getEndTime());
        tvReason.setText(leave.getLeaveReasons());
        tvPushName.setText(leave.getTeacherName());
        tvContract.setText(leave.getTeacherTel());
        tvCreate.setText(leave.getCreateTime());

        // The refusal box appears only when the status is "1" and a refusal reason exists, so
        // status "1" with an empty reason stays hidden. The reason text is set either way.
        flDisagree.setVisibility("1".equals(leave.getApproveStatus()) && !TextUtils.isEmpty(leave.getUnpassReasons()) ? View.VISIBLE : View.GONE);
        tvDisagreeReason.setText(leave.getUnpassReasons());

        // Applicant type "0" hides the leave-school row and labels the person field with the
        // approver caption; any other type shows the row and uses the pusher caption.
        llLeaveSchool.setVisibility(!"0".equals(leave.getApplicatiorType()) ? View.VISIBLE : View.GONE);

        tvCreateName.setText("0".equals(leave.getApplicatiorType()) ? "审批人" : "推送人");

        // Only applicant type "0" shows the status badge; for other types rlStatus keeps its
        // layout visibility. A status outside "0" to "3" matches no case and leaves the badge at
        // its layout defaults.
        if ("0".equals(leave.getApplicatiorType())) {
            rlStatus.setVisibility(View.VISIBLE);
            switch (leave.getApproveStatus()) {
                case "0"://通过
                    rlStatus.setBackgroundResource(R.drawable.shape_new_green_stroke);
                    tvStatus.setText("审批通过");
                    tvStatus.setTextColor(getResources().getColor(R.color.green));
                    break;
                case "1"://不通过
                    rlStatus.setBackgroundResource(R.drawable.shape_new_red_stroke);
                    tvStatus.setText("审批不通过");
                    tvStatus.setTextColor(getResources().getColor(R.color.Dred));
                    break;
                case "2"://审批中
                    rlStatus.setBackgroundResource(R.drawable.shape_new_yellow_stroke);
                    tvStatus.setText("审批中");
                    tvStatus.setTextColor(getResources().getColor(R.color.Dyellow));
                    break;
                case "3"://已关闭
                    rlStatus.setBackgroundResource(R.drawable.shape_new_grey_stroke);
                    tvStatus.setText("已关闭");
                    tvStatus.setTextColor(getResources().getColor(R.color.gray));
                    break;
            }
        }
    }

    /**
     * Shared handler for both click views; the binding class routes each of them here, and the
     * view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_contract})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_contract:
                CommonUtils2.callPhone(LeaveDetailActivity.this, leave.getTeacherTel());
                break;
        }
    }
}
