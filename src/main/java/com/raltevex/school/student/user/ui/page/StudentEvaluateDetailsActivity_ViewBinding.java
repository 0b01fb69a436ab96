/*
 * Connects a StudentEvaluateDetailsActivity to its layout. The constructor looks up the title, the
 * five star images, the label list, the content text and the head image by id and stores them in
 * the activity's fields. It then sends clicks on the back icon to onViewClicked through a
 * debouncing listener. A missing id or a wrong view type throws inside the constructor. unbind
 * nulls the same fields, detaches the back listener, and throws if the binding was already
 * cleared.
 */
package com.raltevex.school.student.user.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.user.R;

public class StudentEvaluateDetailsActivity_ViewBinding implements Unbinder {
  private StudentEvaluateDetailsActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener; the activity holds no field for that
   * view.
   */
  private View viewBack;

  @UiThread
  public StudentEvaluateDetailsActivity_ViewBinding(final StudentEvaluateDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    StudentEvaluateDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field cleanup, so a second call fails at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.tvTitleName = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.rv = null;
    target.tvContent = null;
    target.ivHead = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
