/*
 * Injects every view field of DormitoryApplyDetailsActivity from the source view and connects the
 * back icon to onViewClicked. unbind clears those fields, detaches the click listener and drops
 * the target, so a second unbind throws. The back view is kept in a field so that its listener can
 * be removed later.
 */
package com.raltevex.school.student.houseparent.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.houseparent.R;

public class DormitoryApplyDetailsActivity_ViewBinding implements Unbinder {
	private DormitoryApplyDetailsActivity target;

	/**
	 * Kept so unbind can remove the click listener it set.
	 */
	private View backView;

	@UiThread
	public DormitoryApplyDetailsActivity_ViewBinding(final DormitoryApplyDetailsActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if its id is missing or the view has a different type, so a broken
		// layout fails during binding rather than later.
		target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
		target.flStatus = Utils.findRequiredViewAsType(source, R.id.fl_status, "field 'flStatus'", FrameLayout.class);
		target.tvApprovalStatus = Utils.findRequiredViewAsType(source, R.id.tv_approval_status, "field 'tvApprovalStatus'", TextView.class);
		target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
		target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
		target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
		target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
		target.rvAccessory = Utils.findRequiredViewAsType(source, R.id.rv_accessory, "field 'rvAccessory'", RecyclerView.class);
		target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
		// The description string names the method, for the exception message when iv_back is
		// missing.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		backView = view;
		// ButterKnife's debouncing listener drops a second click that arrives before the first has
		// finished dispatching.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// target is final so the anonymous listener can call back into the activity.
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DormitoryApplyDetailsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any repeated unbind throw at the check above.
		this.target = null;

		target.tvTitleName = null;
		target.flStatus = null;
		target.tvApprovalStatus = null;
		target.tvApplyName = null;
		target.tvStartTime = null;
		target.tvEndTime = null;
		target.tvReason = null;
		target.rvAccessory = null;
		target.rvProgress = null;

		// Removing the listener releases the listener's reference to the activity.
		backView.setOnClickListener(null);
		backView = null;
	}
}
