/*
 * Rescales an activity's DisplayMetrics so dp values follow a fixed design width or height.
 * initScreenAdapter must run first from the Application: it captures the app's DisplayMetrics and
 * the original density and scaledDensity. It also keeps scaledDensity current when the system font
 * scale changes. adaptScreen then replaces density, scaledDensity and densityDpi on the activity's
 * metrics while keeping the user's font-scale ratio.
 */
package com.raltevex.school.student.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 屏幕适配
 */
public class ScreenAdapter {

    public static String KEY_WIDTH = "width";
    public static String KEY_HEIGHT = "height";


    /**
     * Original values captured on the first init; a density of 0 means init has not run.
     */
    private static float density;
    private static float scaledDensity;
    /**
     * The application's metrics, whose pixel size is the basis for the new density.
     */
    private static DisplayMetrics displayMetrics;

    /**
     * 初始化适配，在Application中
     */
    public static void initScreenAdapter(@NonNull Application application) {
        displayMetrics = application.getResources().getDisplayMetrics();

        //没有初始化过，初始化默认值
        if(density==0){
            // Runs only on the first call, so later calls register no second callback and keep the
            // first captured values, though displayMetrics above is refreshed every time.
            density = displayMetrics.density;
            scaledDensity = displayMetrics.scaledDensity;

            //监听字体变化
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    if (configuration != null && configuration.fontScale > 0) {
                        // Only scaledDensity is refreshed; an activity picks up the new font size
                        // only when adaptScreen runs for it again.
                        scaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
    }

    /**
     * 屏幕适配
     * @param KEY 设计稿以宽度为基准还是高度（KEY_WIDTH或KEY_HEIGHT）
     * @param standard 设计稿基准：（0）宽度按640、高度按360计算，（1）宽度按360、高度按640计算
     */
    public static void adaptScreen(Activity activity,String KEY, int standard){
        adjustDisplayMetrics(activity, KEY, standard);
    }

    /**
     * 修改DisplayMetrics密度。
     * 以设计稿的宽度或高度为基准，修改activity的宽高。
     */
    private static void adjustDisplayMetrics(@Nullable Activity activity, String KEY, int standard) {
        //02 计算比例，保留两位小数
        float deSity = 0f;
        try {
            // Any KEY other than KEY_HEIGHT counts as width. Example: KEY_WIDTH, standard 1 and a
            // 1080 px wide screen give 1080 / 360 = 3.00, so density 3.0 and densityDpi 480, and
            // 360 dp spans the full width.
            double division = KEY.equals(KEY_HEIGHT) ?
                    safeDivide(displayMetrics.heightPixels, (standard==1?640:360)) :
                    safeDivide(displayMetrics.widthPixels, (standard==1?360:640));
            // Rounds to two decimals with US symbols, so the separator is always a dot that
            // Float.parseFloat accepts.
            String centimeters = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(division);
            deSity = Float.parseFloat(centimeters);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //03 计算字体比例
        float sSCaleDensity = scaledDensity / density * deSity;
        //04 替换Activity的属性
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        displayMetrics.density = deSity;
        // Keeps the user's font scale: with original density 2.0, original scaledDensity 2.4 and
        // new density 3.0, scaledDensity becomes 3.6.
        displayMetrics.scaledDensity = sSCaleDensity;
        //05 dpi
        displayMetrics.densityDpi = (int) (160 * deSity);
    }

    /**
     * Returns 0 instead of dividing by zero; the divisors passed above are 360 or 640, never 0.
     */
    public static final Double safeDivide(double a, double b) {
        Double r = Double.valueOf(0.0D);
        if (b != 0.0D) {
            r = Double.valueOf(a / b);
        }
        return r;
    }
}
