/*
 * Attaches ResourceActivity's search text field and routes clicks on the back icon, the search
 * area and the filter label all to onViewClicked, which tells them apart by view id. Each clicked
 * view is kept in a field so unbind can remove its listener. unbind also clears the search field,
 * and it may run only once; a second call throws.
 */
package com.raltevex.school.student.ui.page.resource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltevex.school.student.R;

public class ResourceActivity_ViewBinding implements Unbinder {
  private ResourceActivity target;

  /**
   * One field per clicked view, because the local variable in the constructor is reused for each
   * lookup and would otherwise keep only the last view.
   */
  private View viewIvResourceBack;

  private View viewLayoutSearch;

  private View viewTvFiltrate;

  @UiThread
  public ResourceActivity_ViewBinding(final ResourceActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or has the wrong type makes the constructor throw, naming the field
    // or method it was looked up for.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_resource_back, "method 'onViewClicked'");
    viewIvResourceBack = view;
    // The debouncing listener ignores a click that follows another too quickly. It passes the
    // clicked view on, so onViewClicked can switch on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onViewClicked'");
    viewLayoutSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filtrate, "method 'onViewClicked'");
    viewTvFiltrate = view;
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
    ResourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;

    // Removing each listener drops its hold on the activity captured as target. The field is then
    // nulled, so only the null check on target guards against a second unbind.
    viewIvResourceBack.setOnClickListener(null);
    viewIvResourceBack = null;
    viewLayoutSearch.setOnClickListener(null);
    viewLayoutSearch = null;
    viewTvFiltrate.setOnClickListener(null);
    viewTvFiltrate = null;
  }
}
