/*
 * Shows a dialog with a seconds countdown and, when it runs out, closes it and finishes the
 * hosting activity. The constructor only stores the context and default display; build must run
 * before any setter or show because it creates the dialog and the two text views they all use.
 * show starts an RxJava timer that updates the time text on the main thread, and cancel disposes
 * that timer so neither the dismiss nor the finish happens.
 */
package com.raltevex.school.student.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.raltevex.school.student.common.R;

import java.util.concurrent.TimeUnit;

public class CountdownDialog {
    private Dialog dialog;
    private Context context;
    private Display display;

    private TextView titleView;
    private TextView timeView;

    private int countdownSeconds = 5;
    private io.reactivex.disposables.Disposable timer;

    public CountdownDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CountdownDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        timeView = (TextView) view.findViewById(R.id.tv_time);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is set to 80% of the display width in pixels, truncated; a 720 px display gives
        // 576 px.
        params.width = (int) (display.getWidth() * 0.8);

        return this;
    }

    /**
     * A null or empty title leaves the layout's own title text in place.
     */
    public CountdownDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return this;
    }

    public CountdownDialog setCancelable(boolean flag, boolean cancelOnTouchOutSide) {
        setCanceledOnTouchOutside(cancelOnTouchOutSide);
        dialog.setCancelable(flag);
        return this;
    }

    public CountdownDialog setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    /**
     * intervalRange emits countdownSeconds + 1 values, 0 through 5 by default, the first at once
     * and the rest one second apart, so the text reads 5s down to 0s and completion follows the
     * last value about five seconds after show.
     */
    public void show() {
        dialog.show();

        // counts down once per second, then dismisses and finishes the activity
        timer = io.reactivex.Flowable.intervalRange(0L, countdownSeconds + 1, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(elapsedSeconds -> updateCountdown(elapsedSeconds))
                .doOnComplete(() -> dismissAndFinish())
                .subscribe();
    }

    /**
     * Subtracting the elapsed count gives the remaining seconds: elapsed 2 with the default 5
     * shows "3s".
     */
    private void updateCountdown(Long elapsedSeconds) throws Exception {
        timeView.setText(countdownSeconds - elapsedSeconds + "s");
    }

    /**
     * The cast requires the context given to the constructor to be an Activity; any other context
     * throws here once the countdown completes.
     */
    private void dismissAndFinish() throws Exception {
        dialog.dismiss();
        ((Activity) context).finish();
    }

    /**
     * Disposing stops further ticks and the completion action, leaving the dialog open; before
     * show there is no timer and nothing happens.
     */
    public void cancel() {
        if (timer != null) {
            timer.dispose();
        }
    }
}
