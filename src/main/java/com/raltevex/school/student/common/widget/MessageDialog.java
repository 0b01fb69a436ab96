/*
 * Builds an alert dialog with an optional title, message, confirm button and cancel button. build
 * inflates the layout and hides all four views; each setter fills its view and records that it was
 * set, and show turns those records into visibility just before displaying. Button clicks run the
 * caller's listener first and then dismiss. When nothing was set, show still gives the dialog a
 * default title and a confirm button that only closes it.
 */
package com.raltevex.school.student.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.raltevex.school.student.common.R;

public class MessageDialog {
    private Dialog dialog;
    private Context context;
    private Display display;

    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * Read only by applyVisibility; no method clears them, so once set they stay set.
     */
    private boolean titleSet = false;
    private boolean messageSet = false;
    private boolean confirmSet = false;
    private boolean cancelSet = false;

    public MessageDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any setter, since they all write to the views found here.
     */
    public MessageDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.tv_msg);
        messageView.setVisibility(View.GONE);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        cancelView.setVisibility(View.GONE);
        confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        confirmView.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.8);
        return this;
    }

    /**
     * An empty string is replaced by a default title; null is not equal to "" and goes to setText
     * as is.
     */
    public MessageDialog setTitle(String title) {
        titleSet = true;
        if ("".equals(title)) {
            titleView.setText("提示");
        } else {
            titleView.setText(title);
        }

        return this;
    }

    /**
     * Same empty-string rule as setTitle, with a default message text.
     */
    public MessageDialog setMessage(String msg) {
        messageSet = true;
        if ("".equals(msg)) {
            messageView.setText("内容");
        } else {
            messageView.setText(msg);
        }

        return this;
    }

    /**
     * An empty label falls back to the confirm string resource, and calling this again replaces
     * the earlier click handler.
     */
    public MessageDialog setConfirm(String confirmText, final View.OnClickListener listener) {
        confirmSet = true;
        if ("".equals(confirmText)) {
            confirmView.setText(R.string.confirm);
        } else {
            confirmView.setText(confirmText);
        }
        confirmView.setOnClickListener(v -> onConfirmClick(listener, v));

        return this;
    }

    /**
     * The listener runs while the dialog is still showing, and the dialog is dismissed afterwards
     * even when the listener is null.
     */
    private void onConfirmClick(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }

        dialog.dismiss();
    }

    /**
     * Same rules as setConfirm, using the cancel string resource.
     */
    public MessageDialog setCancel(String cancelText, final View.OnClickListener listener) {
        cancelSet = true;
        if ("".equals(cancelText)) {
            cancelView.setText(R.string.cancel);
        } else {
            cancelView.setText(cancelText);
        }
        cancelView.setOnClickListener(v -> onCancelClick(listener, v));

        return this;
    }

    private void onCancelClick(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }

        dialog.dismiss();
    }

    /**
     * Only ever makes views visible; everything starts hidden from build. No title and no message
     * shows the default title alone, no button at all shows a confirm button that just dismisses,
     * and otherwise each view that was set becomes visible.
     */
    private void applyVisibility() {
        if (!titleSet && !messageSet) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }

        if (titleSet) {
            titleView.setVisibility(View.VISIBLE);
        }

        if (messageSet) {
            messageView.setVisibility(View.VISIBLE);
        }

        // This handler cannot overwrite a caller's listener, because confirmSet false means
        // setConfirm was never called.
        if (!confirmSet && !cancelSet) {
            confirmView.setText(R.string.confirm);
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (confirmSet && cancelSet) {
            confirmView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
        }

        if (confirmSet && !cancelSet) {
            confirmView.setVisibility(View.VISIBLE);
        }

        if (!confirmSet && cancelSet) {
            cancelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility is settled here, so setters called after show do not change which views appear
     * until show runs again.
     */
    public void show() {
        applyVisibility();
        dialog.show();
    }
}
