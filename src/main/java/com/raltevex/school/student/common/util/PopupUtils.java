/*
 * Shows a content view in a full-width, wrap-height popup at the bottom of the window that holds
 * the given view, with the background dimmed, and returns the popup so the caller can dismiss it.
 */
package com.raltevex.school.student.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupUtils {
    private static PopupWindow popupWindow;

    public static com.example.zhouwei.library.CustomPopWindow showPopup(Context context, View view, View contentView) {

        // Gravity.BOTTOM with zero offsets puts the popup flush with the bottom edge; the view
        // argument only locates the window.
        return new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)//获取焦点
                .setOutsideTouchable(true)//点击Outside的时候消失弹窗
                .enableBackgroundDark(true)//背景变暗
                .setBgDarkAlpha(0.7f)//弹窗背景亮度变化，0-1f
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
