/*
 * Builds and shows a dialog from a fixed layout whose title, message and confirm button are filled
 * in through chained setters. Creating a Builder inflates the layout, wraps it in a Dialog and
 * sizes the window at once, so every setter can write straight into the views the inner holder
 * found. A confirm click always dismisses the dialog first and then runs the caller's listener, if
 * one was given. Setters only make their own view visible and never hide one, and show simply
 * displays whatever has been set so far.
 */
package com.raltevex.school.student.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.raltevex.school.student.common.R;

public class CommonDialog {

    public static class Builder {

        private Context context;
        private Dialog dialog;
        private View contentView;
        private ViewHolder holder;

        private boolean cancelable = false;
        private boolean canceledOnTouchOutside = false;

        /**
         * Runs init right away, so the holder and dialog exist before any setter is called and the
         * setters can be chained in any order without null checks.
         */
        public Builder(Activity context) {
            this.context = context;
            init();
        }

        public Builder setTitle(CharSequence title) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            holder.messageView.setVisibility(View.VISIBLE);
            holder.messageView.setText(message);
            return this;
        }

        /**
         * The lambda captures this listener, and setOnClickListener replaces any earlier handler,
         * so calling this again swaps the action rather than adding a second one.
         */
        public Builder setConfirmButton(CharSequence text, final View.OnClickListener listener) {
            holder.confirmView.setVisibility(View.VISIBLE);
            holder.confirmView.setText(text);
            holder.confirmView.setOnClickListener(v -> dismissAndRun(listener, v));
            return this;
        }

        /**
         * Dismisses before calling the listener, so a listener that opens another dialog or
         * finishes the activity runs after this one is already gone; a null listener turns the
         * button into a plain close button.
         */
        private void dismissAndRun(View.OnClickListener listener, View v) {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        }

        /**
         * Same click behaviour as setConfirmButton, but the button keeps whatever text the layout
         * gives it.
         */
        public Builder setConfirmListener(View.OnClickListener listener) {
            holder.confirmView.setVisibility(View.VISIBLE);
            holder.confirmView.setOnClickListener(v -> dismissAndRunListener(listener, v));
            return this;
        }

        private void dismissAndRunListener(View.OnClickListener listener, View v) {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        }

        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }

        private void init() {
            // The layout is inflated with no parent and handed to setContentView, and the holder
            // is built from that same view so setters reach the views that are actually shown.
            dialog = new Dialog(this.context, R.style.EasyDialogStyle);
            contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_common_dialog, null);
            holder = new ViewHolder(contentView);
            dialog.setContentView(contentView);

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            // Width becomes 80% of the screen width in pixels, truncated: a 1080 px wide display
            // gives 864 px. The attributes are written back with setAttributes so the window picks
            // up the new width.
            android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.width = (int) (dm.widthPixels * 0.8);
            dialog.getWindow().setAttributes(p);
        }

        /**
         * Looks up each view once by id from the inflated content, so setters reuse the references
         * instead of searching the view tree on every call.
         */
        class ViewHolder {
            TextView titleView;
            TextView messageView;
            TextView positiveView;
            TextView confirmView;
            TextView negativeView;

            public ViewHolder(View contentView) {
                titleView = (TextView) contentView.findViewById(R.id.dialog_title);
                messageView = (TextView) contentView.findViewById(R.id.dialog_message);
                positiveView = (TextView) contentView.findViewById(R.id.dialog_positive);
                confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);
                negativeView = (TextView) contentView.findViewById(R.id.dialog_negative);
            }
        }
    }
}
