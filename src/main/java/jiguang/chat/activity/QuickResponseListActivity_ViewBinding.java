/*
 * Connects QuickResponseListActivity to its layout. The constructor looks up the RecyclerView and
 * title by id and stores them in the activity's fields, then routes clicks on the add and back
 * views to onclick. unbind reverses all of this and may run only once per binding.
 */
package jiguang.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.chat.R;

public class QuickResponseListActivity_ViewBinding implements Unbinder {
  private QuickResponseListActivity target;

  private View viewAdd;

  private View viewBack;

  @UiThread
  public QuickResponseListActivity_ViewBinding(QuickResponseListActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickResponseListActivity_ViewBinding(final QuickResponseListActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent, and the quoted text names the field or
    // method in the error message.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onclick'");
    viewAdd = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread resets it, so
    // a double tap on add starts only one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickResponseListActivity target = this.target;
    // target also serves as the bound flag, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tvTitle = null;

    // Removes the listeners so the views stop referencing the activity through target.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
