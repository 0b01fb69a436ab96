/*
 * ButterKnife binding for TestUserActivity: the constructor finds the login button in the source
 * view and routes its clicks to login(), and unbind() drops the target, the listener and the view
 * reference so the activity is no longer held.
 */
package com.raltevex.school.student.user.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.user.R;

public class TestUserActivity_ViewBinding implements Unbinder {
    private TestUserActivity target;

    private View loginView;

    @UiThread
    public TestUserActivity_ViewBinding(final TestUserActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no btn_login, and names login in its message.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
        loginView = view;
        // DebouncingOnClickListener drops taps that arrive before the previous click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call fails fast instead of succeeding silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        loginView.setOnClickListener(null);
        loginView = null;
    }
}
