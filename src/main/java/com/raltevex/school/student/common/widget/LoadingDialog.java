/*
 * Wraps a progress dialog whose icon is loaded through Glide and whose window width is set from
 * the default display. build must be called before setCancelable or show, since both use the
 * dialog it creates, while dismiss does nothing when called before build or while the dialog is
 * hidden.
 */
package com.raltevex.school.student.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevex.school.student.common.R;

public class LoadingDialog {
    private Dialog dialog;
    private Context context;
    private Display display;

    private TextView loadingText;
    private ImageView loadingIcon;

    public LoadingDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public LoadingDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);

        loadingText = (TextView) view.findViewById(R.id.tv_loading);
        loadingIcon = (ImageView) view.findViewById(R.id.iv_loading);
        // Goes through GlideUtils, which skips the load if the layout has no view with this id.
        GlideUtils.loadResource(loadingIcon, R.mipmap.ic_loading);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sets the width attribute to 80% of the display width in pixels, truncated, e.g. 1080 px
        // gives 864 px.
        params.width = (int) (display.getWidth() * 0.8);

        return this;
    }

    public void setCancelable(boolean flag) {
        dialog.setCancelable(flag);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
