/*
 * Connects CodeLoginActivity's annotated fields to views in the inflated layout and routes clicks
 * on four views to its methods. The constructor looks up each view once, stores it in the target's
 * field where there is one, and keeps a private reference so unbind() can remove the listener
 * later. unbind() must run at most once: it clears the target's fields and detaches every listener
 * it set.
 */
package com.raltevex.school.student.ui.page.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;
import com.raltevex.school.student.ui.widget.LoginEditView;

/**
 * The four private View fields exist only so unbind() can detach the click listeners set in the
 * constructor.
 */
public class CodeLoginActivity_ViewBinding implements Unbinder {
    private CodeLoginActivity target;

    private View viewLogin;
    private View viewPwdLogin;
    private View viewRegister;
    private View viewForget;

    /**
     * Each lookup throws if the id is missing from source or has the wrong type, so every bound id
     * must exist in activity_code_login.
     */
    @UiThread
    public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
        this.target = target;

        View view;
        target.viewPhone = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'viewPhone'", LoginEditView.class);
        target.viewCode = Utils.findRequiredViewAsType(source, R.id.view_code, "field 'viewCode'", LoginEditView.class);
        target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'tvPhoneTip'", TextView.class);
        // One lookup of tv_login serves both the tvLogin field and the click handler for login().
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'login'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewLogin = view;
        // DebouncingOnClickListener drops further clicks until the next frame, so a double tap
        // calls login() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        // tv_pwd_login, ll_register and tv_forget have click handlers only; no activity field
        // refers to them.
        view = Utils.findRequiredView(source, R.id.tv_pwd_login, "method 'pwdLogin'");
        viewPwdLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pwdLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_register, "method 'register'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'forget'");
        viewForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forget();
            }
        });
    }

    /**
     * Must be called once; the target is read and then nulled, so a second call throws the
     * IllegalStateException below.
     */
    @Override
    @CallSuper
    public void unbind() {
        CodeLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding views after unbinding.
        target.viewPhone = null;
        target.viewCode = null;
        target.tvPhoneTip = null;
        target.tvLogin = null;

        // Each listener refers to the target, so it is detached from the view before that view
        // reference is dropped.
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewPwdLogin.setOnClickListener(null);
        viewPwdLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewForget.setOnClickListener(null);
        viewForget = null;
    }
}
