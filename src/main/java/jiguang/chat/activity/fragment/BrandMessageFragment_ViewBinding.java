/*
 * Binds the fragment's five view fields from the source view and wires btn_send to send and
 * btn_voice_or_text to onclick through debouncing listeners. unbind sets the fields back to null
 * and detaches both listeners.
 */
package jiguang.chat.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.chat.R;

public class BrandMessageFragment_ViewBinding implements Unbinder {
  private BrandMessageFragment target;

  /**
   * Holds the send button so that unbind can detach its listener.
   */
  private View view2131492991;

  /**
   * Holds the voice button for the same reason.
   */
  private View view2131492995;

  @UiThread
  public BrandMessageFragment_ViewBinding(final BrandMessageFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, naming the field or method in the
    // message.
    target.llRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.viewKey = Utils.findRequiredView(source, R.id.view_key, "field 'viewKey'");
    target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'send'");
    view2131492991 = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the clicked view to send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_voice_or_text, "method 'onclick'");
    view2131492995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandMessageFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.viewKey = null;
    target.etChat = null;
    target.rvList = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the fragment.
    view2131492991.setOnClickListener(null);
    view2131492991 = null;
    view2131492995.setOnClickListener(null);
    view2131492995 = null;
  }
}
