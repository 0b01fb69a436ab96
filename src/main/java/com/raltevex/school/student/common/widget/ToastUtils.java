/*
 * Shows short toasts, and plain toasts share one static Toast so a new message replaces the text
 * of the current one instead of queueing another. Plain toasts are created on the application
 * context; the custom toast uses the caller's context, inflates a fresh layout on every call and
 * sits at the top of the screen.
 */
package com.raltevex.school.student.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.raltevex.school.student.common.R;

public class ToastUtils {
    private static Toast toast;
    private static Toast customToast;

    public static void showToast(Context context, CharSequence msg) {
        // Null or empty messages are dropped without showing anything.
        if (msg == null || TextUtils.isEmpty(msg.toString())) {
            return;
        }

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }

        toast.show();
    }

    public static void showToastRes(Context context, int stringId) {
        // A zero id or an id whose string is empty shows nothing; the string is looked up again
        // for each use.
        if (stringId == 0 || TextUtils.isEmpty(context.getString(stringId))) {
            return;
        }

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), context.getString(stringId), Toast.LENGTH_SHORT);
        } else {
            toast.setText(context.getString(stringId));
        }

        toast.show();
    }

    public static void showCustomToast(Context context, String msg) {
        // Created once with the context of the first call; later calls reuse it with their own
        // newly inflated view.
        if (customToast == null) {
            customToast = new Toast(context);
        }
        customToast.setDuration(Toast.LENGTH_SHORT);
        customToast.setGravity(Gravity.TOP, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_msg);
        customToast.setView(view);
        textView.setText(msg);
        customToast.show();
    }
}
