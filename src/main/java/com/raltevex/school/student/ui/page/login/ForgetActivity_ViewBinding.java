/*
 * Connects ForgetActivity's annotated fields to views in its layout and routes clicks on
 * send-code, submit and back to sendCode(), submit() and finishActivity(). The constructor fills
 * each field from one required lookup and keeps a private reference for each clickable view.
 * unbind() runs once, nulling the fields and detaching those listeners.
 */
package com.raltevex.school.student.ui.page.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class ForgetActivity_ViewBinding implements Unbinder {
    private ForgetActivity target;

    /**
     * Kept only so unbind() can detach the click listeners set in the constructor.
     */
    private View viewSendCode;
    private View viewSubmit;
    private View viewBack;

    /**
     * Each required lookup throws when an id is missing from source or has the wrong type, so all
     * bound ids must exist in activity_forget.
     */
    @UiThread
    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // One lookup serves both the tvSendCode field and the sendCode() click; the debouncing
        // listener ignores repeated clicks within the same frame.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'sendCode'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendCode();
            }
        });
        // layoutCode is only a field; it has no click handler, so there is no private reference
        // for it.
        target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        // The back icon has no field; only its click handler calls finishActivity().
        view = Utils.findRequiredView(source, R.id.iv_back_icon, "method 'finishActivity'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetActivity target = this.target;
        // A second call finds target already null and throws, so unbind() is single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so the activity no longer holds its views.
        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.layoutCode = null;
        target.tvSubmit = null;

        // Listeners hold the target, so they are removed before each view reference is dropped.
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
