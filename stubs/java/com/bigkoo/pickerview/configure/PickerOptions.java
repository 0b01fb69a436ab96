/* Stand-in for Android-PickerView (not served): only the members this app calls. */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * What a TimePickerBuilder collects for the TimePickerView it builds.
 */
public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[6];
    public boolean isCenterLabel = true;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    public boolean isDialog;
    public int layoutRes;
    public CustomListener customListener;
}
