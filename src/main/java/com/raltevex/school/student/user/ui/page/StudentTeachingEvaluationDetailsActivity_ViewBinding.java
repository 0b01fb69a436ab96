/*
 * Connects the details activity to its layout: the constructor stores tv_title_name and ll_topic
 * in the activity's fields and makes tv_submit and iv_back call onViewClicked. The two clickable
 * views are kept so unbind can detach their listeners.
 */
package com.raltevex.school.student.user.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.user.R;

public class StudentTeachingEvaluationDetailsActivity_ViewBinding implements Unbinder {
  private StudentTeachingEvaluationDetailsActivity target;

  private View submitView;

  private View backView;

  @UiThread
  public StudentTeachingEvaluationDetailsActivity_ViewBinding(
      final StudentTeachingEvaluationDetailsActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required, so a layout lacking one of these ids fails here instead of
    // leaving a null field.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.llTopic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
    // repeated submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    StudentTeachingEvaluationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.tvTitleName = null;
    target.llTopic = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
