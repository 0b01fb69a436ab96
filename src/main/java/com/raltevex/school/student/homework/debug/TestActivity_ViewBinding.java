/*
 * ButterKnife binding that connects TestActivity's login button to its login() method. It keeps
 * the button so that unbind() can detach the listener and drop references.
 */
package com.raltevex.school.student.homework.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.homework.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity activity;

  private View loginButton;

  @UiThread
  public TestActivity_ViewBinding(TestActivity activity, View source) {
    this.activity = activity;

    View view;
    // Fails at once if the layout has no btn_login view, instead of failing silently later.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    loginButton = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // fires login() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() call throws, because activity is nulled on the first.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    loginButton.setOnClickListener(null);
    loginButton = null;
  }
}
