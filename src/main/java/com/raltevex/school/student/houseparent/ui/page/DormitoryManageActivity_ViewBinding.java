/*
 * Finds the title field of DormitoryManageActivity in the source view and wires three views to
 * onViewClicked, keeping each of them so unbind can detach its listener. The source must contain
 * every bound id because every lookup is required. unbind clears the title field and all three
 * listeners and may be called only once.
 */
package com.raltevex.school.student.houseparent.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.houseparent.R;

public class DormitoryManageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a repeated unbind detectable.
     */
    private DormitoryManageActivity target;

    /**
     * The three view fields exist only so unbind can remove their click listeners.
     */
    private View view2131492993;
    private View view2131493191;
    private View view2131493192;

    @UiThread
    public DormitoryManageActivity_ViewBinding(final DormitoryManageActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        // Back and the two menu entries have no fields on the activity; they are looked up only
        // for their clicks.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131492993 = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dormitory_apply, "method 'onViewClicked'");
        view2131493191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dormitory_arrange, "method 'onViewClicked'");
        view2131493192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DormitoryManageActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleName = null;

        // Each listener is removed before its stored view is dropped.
        view2131492993.setOnClickListener(null);
        view2131492993 = null;
        view2131493191.setOnClickListener(null);
        view2131493191 = null;
        view2131493192.setOnClickListener(null);
        view2131493192 = null;
    }
}
