/* Stand-in for CustomPopwindow (com.example.zhouwei.library, not served): only the members this
 * app calls. A builder over android.widget.PopupWindow that can dim the activity while the
 * popup is up. */
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow implements PopupWindow.OnDismissListener {

    private static final float DEFAULT_ALPHA = 0.7f;

    private final Context context;
    private View contentView;
    private int width;
    private int height;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private int animationStyle = -1;
    private boolean backgroundDark;
    private float bgDarkAlpha;
    private PopupWindow.OnDismissListener onDismissListener;
    private PopupWindow popupWindow;
    private Window window;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (popupWindow != null) {
            darken();
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null) {
            darken();
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    /** Closes the popup; the dismiss listener hears of it once, through onDismiss. */
    public void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @Override
    public void onDismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1.0f;
            window.setAttributes(params);
        }
    }

    /** Dims the activity behind the popup when enableBackgroundDark(true) was asked for. */
    private void darken() {
        Context owner = contentView.getContext() instanceof Activity ? contentView.getContext() : context;
        if (!backgroundDark || !(owner instanceof Activity)) {
            return;
        }
        window = ((Activity) owner).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = bgDarkAlpha > 0 && bgDarkAlpha < 1 ? bgDarkAlpha : DEFAULT_ALPHA;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

    private CustomPopWindow build() {
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setOnDismissListener(this);
        return this;
    }

    public static class PopupWindowBuilder {

        private final CustomPopWindow popup;

        public PopupWindowBuilder(Context context) {
            popup = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            popup.contentView = view;
            return this;
        }

        /** Width and height in pixels or ViewGroup.LayoutParams constants; wrap content when unset. */
        public PopupWindowBuilder size(int width, int height) {
            popup.width = width;
            popup.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            popup.focusable = focusable;
            return this;
        }

        /** true: a touch outside the popup closes it. */
        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            popup.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            popup.animationStyle = animationStyle;
            return this;
        }

        /** true: the activity is dimmed while the popup is shown. */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            popup.backgroundDark = isDark;
            return this;
        }

        /** The activity's alpha while dimmed, between 0 and 1. */
        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            popup.bgDarkAlpha = darkValue;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            popup.onDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            if (popup.contentView == null) {
                throw new IllegalStateException("the popup has no content view");
            }
            return popup.build();
        }
    }
}
