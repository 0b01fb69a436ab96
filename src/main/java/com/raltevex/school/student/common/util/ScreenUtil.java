package com.raltevex.school.student.common.util;

import android.content.res.Resources;

public class ScreenUtil {

    /**
     * The screen's width in pixels.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
