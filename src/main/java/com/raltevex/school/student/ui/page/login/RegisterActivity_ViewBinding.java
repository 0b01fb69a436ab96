/*
 * Wires RegisterActivity to its layout. The constructor looks up each required view under the
 * given root, assigns the activity's fields and attaches click listeners that call the activity's
 * handlers. Views that only carry a listener are kept here so that unbind can detach them. unbind
 * clears the fields and listeners, and it can run only once per binding.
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
import com.raltevex.school.student.ui.widget.LoginEditView;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A second unbind finds it null and throws.
     */
    private RegisterActivity target;

    /**
     * Each view below has a click listener attached, and the reference lets unbind remove it.
     */
    private View viewBack;
    private View viewSendCode;
    private View viewRegister;
    private View viewLogin;
    /**
     * The view found by a numeric id. Its only job is to route clicks to goProtocol.
     */
    private View view2131362497;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Holds each view that needs both a field and a listener, so it is looked up once and then
        // cast.
        View view;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.viewPhone = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'viewPhone'", LoginEditView.class);
        target.viewCode = Utils.findRequiredViewAsType(source, R.id.view_code, "field 'viewCode'", LoginEditView.class);
        target.viewPwd = Utils.findRequiredViewAsType(source, R.id.view_pwd, "field 'viewPwd'", LoginEditView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_code_hint, "field 'tvCodeHint'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The lookup fails with an exception naming the field and method if the layout lacks this
        // id. Every findRequired call here behaves the same way.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        viewSendCode = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap on "send code" calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
        target.etPas = Utils.findRequiredViewAsType(source, R.id.et_pas, "field 'etPas'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPwdTip = Utils.findRequiredViewAsType(source, R.id.tv_pwd_tip, "field 'tvPwdTip'", TextView.class);
        target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'tvPhoneTip'", TextView.class);
        // Back has no field. A tap first runs onViewClicked and then finishActivity, in that
        // order.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked' and method 'finishActivity'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.finishActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login, "method 'onViewClicked'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looks the view up by the numeric id as given and calls goProtocol on tap.
        view = Utils.findRequiredView(source, 2131362497, "method 'goProtocol'");
        view2131362497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goProtocol();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // Guards against a repeated unbind, since the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so that it stops holding the view tree.
        target.tvTitleName = null;
        target.viewPhone = null;
        target.viewCode = null;
        target.viewPwd = null;
        target.etPhone = null;
        target.tvCodeHint = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.layoutCode = null;
        target.etPas = null;
        target.tvRegister = null;
        target.tvPwdTip = null;
        target.tvPhoneTip = null;

        // Removes each listener before dropping the reference, because the listeners capture the
        // activity.
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        view2131362497.setOnClickListener(null);
        view2131362497 = null;
    }
}
