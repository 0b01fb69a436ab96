/*
 * Attaches WebActivity's title, right-hand text and WebView fields from the given root view, and
 * routes clicks on the back icon to back(). unbind clears those fields and detaches the click
 * listener, and it may run only once.
 */
package com.raltevex.school.student.ui.page.pen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the back icon.
   */
  private View viewIvBack;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.wvContainer = Utils.findRequiredViewAsType(source, R.id.wv_container, "field 'wvContainer'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvRight = null;
    target.wvContainer = null;

    // Removing the listener drops its hold on the activity captured as target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
