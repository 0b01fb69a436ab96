/*
 * Finds each annotated view of DormitoryApplySubmitActivity in the source view and assigns it to
 * the activity's field, then routes clicks on five views to onViewClicked. Each view that gets a
 * listener is also kept in a field of its own so unbind can detach it. The constructor needs a
 * source that contains every bound id, because the required lookups fail otherwise. unbind clears
 * the activity's fields and listeners and may be called only once.
 */
package com.raltevex.school.student.houseparent.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.houseparent.R;

public class DormitoryApplySubmitActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private DormitoryApplySubmitActivity target;

    /**
     * These five fields keep the views that received click listeners so unbind can remove them.
     */
    private View view2131492993;
    private View view2131493218;
    private View view2131493030;
    private View view2131493027;
    private View view2131492982;

    @UiThread
    public DormitoryApplySubmitActivity_ViewBinding(final DormitoryApplySubmitActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with a message naming the field if the id is missing or the
        // view is of another type.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
        // tv_submit is both a bound field and a click source, so it is looked up once and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view2131493218 = view;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_office_add, "field 'ibOfficeAdd' and method 'onViewClicked'");
        target.ibOfficeAdd = Utils.castView(view, R.id.ib_office_add, "field 'ibOfficeAdd'", ImageButton.class);
        view2131492982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view has no field on the activity; it is only wired for clicks.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131492993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
        view2131493030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
        view2131493027 = view;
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
        DormitoryApplySubmitActivity target = this.target;
        // A second call fails because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding.
        target.tvTitleName = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etContent = null;
        target.tvIndex = null;
        target.rvFile = null;
        target.tvSubmit = null;
        target.ibOfficeAdd = null;

        // Listeners are removed before the stored views are dropped.
        view2131493218.setOnClickListener(null);
        view2131493218 = null;
        view2131492982.setOnClickListener(null);
        view2131492982 = null;
        view2131492993.setOnClickListener(null);
        view2131492993 = null;
        view2131493030.setOnClickListener(null);
        view2131493030 = null;
        view2131493027.setOnClickListener(null);
        view2131493027 = null;
    }


}
