/*
 * Binds the activity's WebView field to the wv_chat view and sets it back to null on unbind.
 */
package jiguang.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jiguang.chat.R;

public class WebChatActivity_ViewBinding implements Unbinder {
  private WebChatActivity target;

  @UiThread
  public WebChatActivity_ViewBinding(WebChatActivity target) {
    // This form searches the window's decor view, so it only finds wv_chat once the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebChatActivity_ViewBinding(WebChatActivity target, View source) {
    this.target = target;

    target.wvChat = Utils.findRequiredViewAsType(source, R.id.wv_chat, "field 'wvChat'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebChatActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvChat = null;
  }
}
