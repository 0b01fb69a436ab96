/* Stand-in for Android-PickerView (not served): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** v is the view the picker was shown for (show(View)), or null. */
    void onTimeSelect(Date date, View v);
}
