/*
 * Binds iv_right from the source view into DormitoryApplyActivity.ivRight, and unbind releases
 * that reference together with the target.
 */
package com.raltevex.school.student.houseparent.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltevex.school.student.houseparent.R;

public class DormitoryApplyActivity_ViewBinding implements Unbinder {
	private DormitoryApplyActivity target;

	@UiThread
	public DormitoryApplyActivity_ViewBinding(DormitoryApplyActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from the layout or the view is not an
		// ImageView.
		target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DormitoryApplyActivity target = this.target;
		// Nulling target right after this check makes a second unbind fail instead of silently
		// doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivRight = null;
	}
}
