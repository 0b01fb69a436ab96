/*
 * Shows a brief dialog with a message and icon that closes itself after a fixed time. build
 * creates the dialog and must come before setMessage, setIcon or show; show displays it and starts
 * an RxJava interval whose completion dismisses it on the main thread, and cancel disposes that
 * interval so the dialog stays open.
 */
package com.raltevex.school.student.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevex.school.student.common.R;

import java.util.concurrent.TimeUnit;

public class SuccessDialog {
    private Dialog dialog;
    private Context context;

    private TextView messageView;
    private ImageView iconView;

    /**
     * Two seconds by default, giving intervalRange three values at 0, 1 and 2 seconds; completion
     * follows the last value, so the dialog closes about two seconds after show.
     */
    private int durationSeconds = 2;
    private io.reactivex.disposables.Disposable timer;

    public SuccessDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public SuccessDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_success, null);

        messageView = (TextView) view.findViewById(R.id.tv_succeed_msg);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);

        dialog = new Dialog(context, R.style.SucceedDialogStyle);
        dialog.setContentView(view);

        return this;
    }

    /**
     * A null or empty message leaves the layout's own text in place.
     */
    public SuccessDialog setMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            messageView.setText(msg);
        }
        return this;
    }

    /**
     * A zero id leaves the layout's own icon in place.
     */
    public SuccessDialog setIcon(int resId) {
        if (resId != 0) {
            iconView.setImageResource(resId);
        }
        return this;
    }

    public void show() {
        dialog.show();

        // ticks once per second and dismisses the dialog when the range completes
        timer = io.reactivex.Flowable.intervalRange(0L, durationSeconds + 1, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(() -> dismissDialog())
                .subscribe();
    }

    private void dismissDialog() throws Exception {
        dialog.dismiss();
    }

    public void cancel() {
        if (timer != null) {
            timer.dispose();
        }
    }
}
