/*
 * Binds MineFragment to its view. The constructor stores the avatar and two text views in the
 * fragment's fields. It also sends debounced clicks on the child, settings, record and evaluation
 * rows to onViewClicked. The four rows have no fields in the fragment, so their views are held
 * here only for unbind, which must be called once to clear the fields and remove the listeners.
 */
package com.raltevex.school.student.user.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.common.widget.CircleImageView;
import com.raltevex.school.student.user.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and a second unbind detects this and throws.
   */
  private MineFragment target;

  private View viewLayoutChild;

  private View viewLayoutSettings;

  private View viewLayoutStudentRecord;

  private View viewLayoutStudentEvaluation;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The view must be a CircleImageView; another type or a missing id fails with an exception
    // naming the quoted field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_child, "method 'onViewClicked'");
    viewLayoutChild = view;
    // Debouncing drops clicks that arrive in quick succession, so a double tap on a row opens its
    // page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_settings, "method 'onViewClicked'");
    viewLayoutSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_student_record, "method 'onViewClicked'");
    viewLayoutStudentRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_student_evaluation, "method 'onViewClicked'");
    viewLayoutStudentEvaluation = view;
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
    MineFragment target = this.target;
    // Reading target into a local and clearing the field first makes repeated unbind calls fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvStudentName = null;
    target.tvRelation = null;

    // Each listener holds the fragment, so it is cleared before the view reference is dropped.
    viewLayoutChild.setOnClickListener(null);
    viewLayoutChild = null;
    viewLayoutSettings.setOnClickListener(null);
    viewLayoutSettings = null;
    viewLayoutStudentRecord.setOnClickListener(null);
    viewLayoutStudentRecord = null;
    viewLayoutStudentEvaluation.setOnClickListener(null);
    viewLayoutStudentEvaluation = null;
  }
}
