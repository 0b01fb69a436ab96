/*
 * Binds BrandChatActivity's list, input box, title and right icon to views found under a root
 * view, which defaults to the window's decor view. Clicks on the right icon, send button and back
 * button are all routed to send, which branches on the view id. unbind nulls the fields, detaches
 * the three listeners, and throws if called a second time.
 */
package jiguang.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.chat.R;

public class BrandChatActivity_ViewBinding implements Unbinder {
  private BrandChatActivity target;

  private View view2131493242;

  private View view2131492991;

  private View view2131493217;

  @UiThread
  public BrandChatActivity_ViewBinding(BrandChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandChatActivity_ViewBinding(final BrandChatActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EditText.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The right icon is both a field and a click source: send opens the popup for it.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'send'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131493242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send(p0);
      }
    });
    // The send button has no field; only its listener and the stored view exist, so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'send'");
    view2131492991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send(p0);
      }
    });
    // Back also goes through send, which finishes the activity for this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'send'");
    view2131493217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandChatActivity target = this.target;
    // The target is cleared first, so a second unbind fails here without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.etChat = null;
    target.tvTitleName = null;
    target.ivRight = null;

    // Detaching the listeners stops any later click from reaching the released activity.
    view2131493242.setOnClickListener(null);
    view2131493242 = null;
    view2131492991.setOnClickListener(null);
    view2131492991 = null;
    view2131493217.setOnClickListener(null);
    view2131493217 = null;
  }
}
