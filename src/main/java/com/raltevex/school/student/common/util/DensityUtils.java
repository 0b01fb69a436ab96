package com.raltevex.school.student.common.util;

import android.content.Context;

/**
 * 密度转换工具
 * Easy way to convert a numeric value from and to DP, PX, SP.
 *
 */
public class DensityUtils {

    /**
     * convert DP unit to PX unit.
     *
     * @param dpValue as DP unit.
     * @return an integer value as PX unit.
     */
    public static int dpToPx(Context context, float dpValue) {
        //参见getResources().getDisplayMetrics().density的说明
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 10 dp at 2.75 is 27.5, giving
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }



}
