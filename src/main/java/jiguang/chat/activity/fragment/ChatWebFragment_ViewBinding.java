/*
 * Binds the fragment's WebView field to wv_chat inside the given source view and sets it back to
 * null on unbind; a second unbind throws.
 */
package jiguang.chat.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jiguang.chat.R;

public class ChatWebFragment_ViewBinding implements Unbinder {
  private ChatWebFragment target;

  @UiThread
  public ChatWebFragment_ViewBinding(ChatWebFragment target, View source) {
    this.target = target;

    // The lookup throws if wv_chat is missing or is not a WebView.
    target.wvChat = Utils.findRequiredViewAsType(source, R.id.wv_chat, "field 'wvChat'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvChat = null;
  }
}
