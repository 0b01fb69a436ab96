/*
 * Base click listener that passes a click to onDebouncedClick only when more than 1000 ms have
 * passed since the last click it passed on; clicks inside that window are dropped, not delayed.
 */
package com.raltevex.school.student.common.util;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {

  /**
   * Kept per listener instance, so one listener shared by several views debounces them together.
   */
  private long lastClickTime = 0;

  @Override public void onClick(View v) {

    long currentTime = Calendar.getInstance().getTimeInMillis();
    if (currentTime - lastClickTime > 1000) {
      lastClickTime = currentTime;
      onDebouncedClick(v);
    }

  }
  protected abstract void onDebouncedClick(View view);
}
