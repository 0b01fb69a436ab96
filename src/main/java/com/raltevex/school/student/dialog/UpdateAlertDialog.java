/*
 * Wraps an Android Dialog that shows an update notice: a version name, an HTML message rendered in
 * a WebView through WebViewHelper, a close icon and a confirm button. build() must be called
 * first, since it inflates the views and creates the dialog that every setter and show() use;
 * setters return this for chaining. Confirm only dismisses until setOnConfirmClickListener
 * replaces that with a handler that runs the given listener and then dismisses.
 */
package com.raltevex.school.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltevex.school.student.R;
import com.raltevex.school.student.homework.widget.webview.WebViewHelper;

/** 更新弹窗 */
public class UpdateAlertDialog {

  private Context context;
  private Dialog dialog;

  private TextView versionName;
  private WebView message;
  private TextView confirm;
  private Display display;

  public UpdateAlertDialog(Context context) {
    this.context = context;
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // The display is kept so build() can size the dialog from its width.
    display = windowManager.getDefaultDisplay();
  }

  public UpdateAlertDialog build() {
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_alert, null);

    versionName = (TextView) view.findViewById(R.id.tv_version_name);
    message = (WebView) view.findViewById(R.id.tv_msg);
    confirm = (TextView) view.findViewById(R.id.tv_confirm);

    dialog = new Dialog(context, R.style.AlertDialogStyle);
    dialog.setContentView(view);

    WindowManager.LayoutParams lps = dialog.getWindow().getAttributes();
    // The window width is set to 80% of the display width, so a 1080-pixel-wide display gives 864.
    lps.width = (int) (display.getWidth() * 0.8);

    view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    // Confirm only closes until setOnConfirmClickListener gives it its work.
    bindDefaultConfirm();

    return this;
  }

  private void onCloseClick(View view) {
    dialog.dismiss();
  }

  public UpdateAlertDialog setVersionName(String versionNameStr) {
    versionName.setText(versionNameStr);
    return this;
  }

  public UpdateAlertDialog setMessage(String messageStr) {
    WebViewHelper.loadContent(message, messageStr);
    return this;
  }

  public UpdateAlertDialog setCancelable(boolean cancelable) {
    dialog.setCancelable(cancelable);
    return this;
  }

  public UpdateAlertDialog setOnConfirmClickListener(View.OnClickListener listener) {
    // This replaces the default dismiss-only handler set in build(), so build() must come first.
    confirm.setOnClickListener(v -> onConfirmClick(listener, v));
    return this;
  }

  private void onConfirmClick(View.OnClickListener listener, View view) {
    if (listener != null) {
      listener.onClick(view);
    }
    // Dismissal follows the listener, so the dialog closes even when the listener is null.
    dialog.dismiss();
  }

  public UpdateAlertDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    return this;
  }

  private void onDismissClick(View onDismissClick) {
    dialog.dismiss();
  }

  private void bindDefaultConfirm() {
    confirm.setOnClickListener(this::onDismissClick);
  }

  public void show() {
    dialog.show();
  }
}
