/*
 * Wires ContactsActivity's views from a source view. Each required id is looked up, and if it is
 * missing the lookup fails with the quoted field and method description. Ids that fill a field are
 * cast to their type, and five ids get a debounced click listener that calls onSearchClick. The
 * constructor runs on the UI thread once the views exist. unbind reverses the binding by nulling
 * the activity's fields and detaching each listener, using this object's own view references.
 */
package com.raltevex.school.student.ui.page.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class ContactsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared, so a second
   * unbind fails.
   */
  private ContactsActivity target;

  /**
   * These references exist only so unbind can remove click listeners. The activity fields alone
   * would miss layout_group, which has no field.
   */
  private View ivBackView;
  private View tvMyTeacherShowView;
  private View tvConsultTeacherShowView;
  private View ivRightView;
  private View layoutGroupView;

  @UiThread
  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is the text reported if the id is missing. It names both the field
    // and the handler that need this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onSearchClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every click target here routes to the same onSearchClick, so the activity has to tell them
    // apart by the view passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rvMyTeacher = Utils.findRequiredViewAsType(source, R.id.rv_my_teacher, "field 'rvMyTeacher'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_myteacher_show, "field 'tvMyTeacher_show' and method 'onSearchClick'");
    target.tvMyTeacher_show = Utils.castView(view, R.id.tv_myteacher_show, "field 'tvMyTeacher_show'", TextView.class);
    tvMyTeacherShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consult_teacher_show, "field 'tv_consult_teacher_show' and method 'onSearchClick'");
    target.tv_consult_teacher_show = Utils.castView(view, R.id.tv_consult_teacher_show, "field 'tv_consult_teacher_show'", TextView.class);
    tvConsultTeacherShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    target.rvConsultTeacher = Utils.findRequiredViewAsType(source, R.id.rv_consult_teacher, "field 'rvConsultTeacher'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onSearchClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    // Bound for its click only, so no activity field is set. layoutGroupView is its only
    // reference, kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_group, "method 'onSearchClick'");
    layoutGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsActivity target = this.target;
    // Guards against a double unbind: the second call sees null and throws instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.tvTitleName = null;
    target.rvMyTeacher = null;
    target.tvMyTeacher_show = null;
    target.tv_consult_teacher_show = null;
    target.rvConsultTeacher = null;
    target.ivRight = null;

    // Detaching listeners drops the anonymous listeners' reference to the activity, so views that
    // outlive it no longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMyTeacherShowView.setOnClickListener(null);
    tvMyTeacherShowView = null;
    tvConsultTeacherShowView.setOnClickListener(null);
    tvConsultTeacherShowView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    layoutGroupView.setOnClickListener(null);
    layoutGroupView = null;
  }
}
