/*
 * Shows a single shared PopupWindow over an Activity, dims the Activity window to half alpha while
 * it is open, and restores full alpha on dismiss. The static popupWindow is reused while it is set
 * and is cleared on dismiss, so the next showPopup builds a new one.
 */
package com.raltevex.school.student.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.raltevex.school.student.R;

/**
 * 自定义显示用的弹窗
 */

public class PopupUtils {
    private static PopupWindow popupWindow;

    //显示弹窗
    public static PopupWindow showPopup(View view, int gravity, Activity activity, int width, int height) {
        // Width and height apply only when a new window is built; a reused window keeps its old
        // size and gets only the new content view.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, width, height, true);
        }
        //使得点击屏幕其他地方弹窗消失
        popupWindow.setBackgroundDrawable((new ColorDrawable(0x000000)));
        popupWindow.setFocusable(true); //获取焦点
        popupWindow.setOutsideTouchable(true); //点击外部可消失
        popupWindow.setContentView(view);

        //设置popupWindow显示的动画
        popupWindow.setAnimationStyle(R.style.PopAnimationStyle);
        // Shown over the decor view, offset 100 px vertically from the gravity edge.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 100);
        //设置popupWindow显示的透明度
        setWindowAlpha(0.5f, activity.getWindow());


        //弹窗消失时，恢复成原来的透明度
        popupWindow.setOnDismissListener(() -> {
            dismissPopup(activity);
        });

        return popupWindow;
    }

    private static void dismissPopup(Activity activity) {
        PopupUtils.setWindowAlpha(1.0f, activity.getWindow());
        popupWindow.dismiss();
        popupWindow = null;
    }

    private static void setWindowAlpha(Float alpha, Window window) {
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(wl);
    }

    //将dp转化为Px的数值
    public static int dpToPx(Context context, float dpf) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5 + 0.5,
        // which gives 28 px.
        return (int) (dpf * scale + 0.5f);
    }
}
