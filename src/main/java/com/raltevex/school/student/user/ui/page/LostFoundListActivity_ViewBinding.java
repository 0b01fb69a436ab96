/*
 * Attaches LostFoundListActivity's search icon. The constructor finds iv_right under source,
 * stores it as ivRight and sends its debounced clicks to onViewClicked. unbind may be called once,
 * and it clears the field and the listener.
 */
package com.raltevex.school.student.user.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.user.R;

public class LostFoundListActivity_ViewBinding implements Unbinder {
  private LostFoundListActivity target;

  private View viewIvRight;

  @UiThread
  public LostFoundListActivity_ViewBinding(final LostFoundListActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming "field 'ivRight'" if the layout lacks this view,
    // so the layout must contain iv_right.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LostFoundListActivity target = this.target;
    // Clearing target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;

    // The listener captures the activity, so it is removed to stop the view from keeping the
    // activity alive.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
