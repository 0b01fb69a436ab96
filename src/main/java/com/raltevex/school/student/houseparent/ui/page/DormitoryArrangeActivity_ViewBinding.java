/*
 * Finds the nine annotated views of DormitoryArrangeActivity in the source view and assigns them
 * to the activity's fields, and wires the back view to onViewClicked. The back view is kept in a
 * field so unbind can detach its listener. The source must contain every bound id, since each
 * lookup is required. unbind clears the fields and the listener and may run only once.
 */
package com.raltevex.school.student.houseparent.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.common.widget.CircleImageView;
import com.raltevex.school.student.houseparent.R;

public class DormitoryArrangeActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which marks the bindings as cleared.
     */
    private DormitoryArrangeActivity target;

    /**
     * Kept only so unbind can remove the back view's click listener.
     */
    private View view2131492993;

    @UiThread
    public DormitoryArrangeActivity_ViewBinding(final DormitoryArrangeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with a message naming the field when its id is missing or has
        // the wrong type.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvGuardianPhone = Utils.findRequiredViewAsType(source, R.id.tv_guardian_phone, "field 'tvGuardianPhone'", TextView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvTeacherPhone = Utils.findRequiredViewAsType(source, R.id.tv_teacher_phone, "field 'tvTeacherPhone'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The back view has no field on the activity; it is looked up only for its click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131492993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked, matching that method's signature.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DormitoryArrangeActivity target = this.target;
        // Calling unbind a second time throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the activity from holding views after unbinding.
        target.tvTitleName = null;
        target.ivPortrait = null;
        target.tvName = null;
        target.tvClass = null;
        target.tvCode = null;
        target.tvGuardianPhone = null;
        target.tvTeacherName = null;
        target.tvTeacherPhone = null;
        target.rvList = null;

        // Removes the back listener before dropping the stored view.
        view2131492993.setOnClickListener(null);
        view2131492993 = null;
    }


}
