/*
 * Attaches a HomeFragment to its inflated layout by looking up four required views by id and
 * storing them in the fragment's fields. Taps on the student-name text are sent to the fragment's
 * onViewClicked. unbind undoes all of this, and the click view is also held here so its listener
 * can still be removed.
 */
package com.raltevex.school.student.ui.page.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.widget.LoadingLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held apart from target.tvStudentName because unbind nulls that field before it removes the
   * listener from this view.
   */
  private View viewStudentName;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_student_name, "field 'tvStudentName' and method 'onViewClicked'");
    target.tvStudentName = Utils.castView(view, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    viewStudentName = view;
    // Debounced listener that passes each tap it accepts to the fragment's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mSvScroll = Utils.findRequiredViewAsType(source, R.id.sv_home_scroll, "field 'mSvScroll'", ScrollView.class);
    target.mLlBaseContainer = Utils.findRequiredViewAsType(source, R.id.ll_base_container_view, "field 'mLlBaseContainer'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.mSvScroll = null;
    target.mLlBaseContainer = null;
    target.loadingLayout = null;

    viewStudentName.setOnClickListener(null);
    viewStudentName = null;
  }
}
