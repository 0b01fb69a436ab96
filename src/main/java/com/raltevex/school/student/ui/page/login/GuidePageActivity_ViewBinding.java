/*
 * Wires the guide screen's views into GuidePageActivity's fields and detaches them again. The
 * constructor finds the start text, the start image and the first frame layout in the source view
 * and stores each one in the activity. It also sends debounced clicks on the start text to
 * onViewClicked. unbind undoes this only once: it clears the activity's fields and the click
 * listener, and a second call throws because the activity reference is already null.
 */
package com.raltevex.school.student.ui.page.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity activity;

  /**
   * Keeps the start text so that unbind can remove its click listener after the activity's field
   * has been cleared.
   */
  private View viewStart;

  @UiThread
  public GuidePageActivity_ViewBinding(final GuidePageActivity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    activity.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
    activity.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    activity.flFirst = Utils.findRequiredViewAsType(source, R.id.fl_first, "field 'flFirst'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvStart = null;
    activity.ivStart = null;
    activity.flFirst = null;

    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
