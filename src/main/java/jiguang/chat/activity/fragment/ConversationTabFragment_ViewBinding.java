/*
 * Connects ConversationTabFragment to its view tree by looking up the two title labels by id and
 * storing them in its fields. It also routes clicks on iv_right to search() through a debouncing
 * listener. unbind undoes both, and it may run only once.
 */
package jiguang.chat.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.chat.R;

public class ConversationTabFragment_ViewBinding implements Unbinder {
  private ConversationTabFragment target;

  /**
   * Keeps the iv_right view so that unbind can detach its click listener.
   */
  private View view7f0c017a;

  @UiThread
  public ConversationTabFragment_ViewBinding(final ConversationTabFragment target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'search'");
    view7f0c017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationTabFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvBrand = null;

    view7f0c017a.setOnClickListener(null);
    view7f0c017a = null;
  }
}
