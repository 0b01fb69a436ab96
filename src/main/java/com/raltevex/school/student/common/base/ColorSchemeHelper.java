/*
 * Walks a view tree depth-first and gives every SwipeRefreshLayout the app's primary colour for
 * its spinner.
 */
package com.raltevex.school.student.common.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.raltevex.school.student.common.R;

public class ColorSchemeHelper {
    public static void applyColorScheme(View root) {
        int colorPrimary = ContextCompat.getColor(root.getContext(), R.color.colorPrimary);
        // A SwipeRefreshLayout's own children are not visited, because the ViewGroup branch is an
        // else.
        if (root instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) root).setColorSchemeColors(colorPrimary);
        } else if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                applyColorScheme(child);
            }
        }
    }
}
