/*
 * Connects AchievementActivity to its layout for ButterKnife. The constructor finds the search
 * icon, stores it in mIvSearch and links it and the R.id.screen view to search() and screen()
 * through debouncing click listeners. It keeps both views so unbind can detach their listeners and
 * drop the target; unbind may run once only, and a second call throws.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class AchievementActivity_ViewBinding implements Unbinder {
  private AchievementActivity target;

  private View searchView;

  private View screenView;

  @UiThread
  public AchievementActivity_ViewBinding(final AchievementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, using this description in its message, when the id is missing from
    // the source view.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvSearch' and method 'search'");
    target.mIvSearch = Utils.castView(view, R.id.iv_right, "field 'mIvSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.screen, "method 'screen'");
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.screen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSearch = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    searchView.setOnClickListener(null);
    searchView = null;
    screenView.setOnClickListener(null);
    screenView = null;
  }
}
