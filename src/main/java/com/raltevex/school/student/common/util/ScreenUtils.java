/*
 * Returns the display height in pixels from the context's display metrics.
 */
package com.raltevex.school.student.common.util;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenHeight(Context context)
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

}
