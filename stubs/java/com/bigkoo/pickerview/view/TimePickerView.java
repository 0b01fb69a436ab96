/* Stand-in for Android-PickerView (not served): only the members this app calls. A date/time
 * picker of up to six wheels (year ... second) in a Dialog or over the activity; returnData()
 * hands the chosen date to the OnTimeSelectListener. The standard layout is built in code. */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions options;
    private final Context context;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] values = new int[6];
    private final int[] minimums = new int[6];
    private final Calendar start;
    private final Calendar end;
    private Dialog dialog;
    private View clickView;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        start = options.startDate != null ? options.startDate : dayOf(1900, 0, 1);
        end = options.endDate != null ? options.endDate : dayOf(2100, 11, 31);

        rootView = new FrameLayout(context);
        rootView.setOnClickListener(v -> dismiss());
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, options.isDialog ? Gravity.CENTER : Gravity.BOTTOM));

        if (options.layoutRes != 0) {
            // This stub takes the first six WheelViews in layout order as year, month, day, hour,
            // minute and second. The library instead finds each wheel in a custom layout by its
            // own view id, so a layout that works here may not work with it.
            LayoutInflater.from(context).inflate(options.layoutRes, contentContainer);
            List<WheelView> found = new ArrayList<>();
            collectWheels(contentContainer, found);
            if (found.size() < 6) {
                throw new IllegalStateException("the picker layout must hold six WheelViews (year to second)");
            }
            for (int i = 0; i < 6; i++) {
                wheels[i] = found.get(i);
            }
            if (options.customListener != null) {
                options.customListener.customLayout(contentContainer);
            }
        } else {
            buildStandardLayout();
        }

        for (int i = 0; i < 6; i++) {
            WheelView wheel = wheels[i];
            wheel.setCyclic(false);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setDividerType(options.dividerType);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setLabel(options.labels[i]);
            wheel.isCenterLabel(options.isCenterLabel);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            final int column = i;
            wheel.setOnItemSelectedListener(index -> onWheelSelected(column, index));
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());

        if (options.isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            rootView.setBackgroundColor(0x60000000);
        }
    }

    /** Top bar with 取消 and 确定 over a row of the six wheels. */
    private void buildStandardLayout() {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout topBar = new LinearLayout(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        topBar.setPadding(padding, padding, padding, padding);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(0xFF057DFF);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextColor(0xFF057DFF);
        submit.setGravity(Gravity.END);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        topBar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        column.addView(topBar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            wheels[i] = new WheelView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        column.addView(row);
        contentContainer.addView(column);
    }

    private static void collectWheels(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), found);
            }
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The view holding the picker's content; its layout params are FrameLayout ones. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    /**
     * The picker appears at once, with no animation, unlike the library, which animates the picker
     * in as it shows it.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null) {
            ViewGroup decor = ((Activity) context).findViewById(android.R.id.content);
            decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The view is removed or the dialog closed at once. The library removes the picker only after
     * its out animation has played.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Hands the date on the wheels to the listener; hidden wheels keep the preset date's values. */
    public void returnData() {
        if (options.timeSelectListener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        Date date = calendar.getTime();
        options.timeSelectListener.onTimeSelect(date, clickView);
    }

    /** Puts the wheels on this date, moved into the range when it lies outside. */
    public void setDate(Calendar date) {
        Calendar clamped = date.before(start) ? start : date.after(end) ? end : date;
        for (int i = 0; i < 6; i++) {
            values[i] = clamped.get(FIELDS[i]);
        }
        applyValues();
    }

    private void onWheelSelected(int column, int index) {
        values[column] = minimums[column] + index;
        applyValues();
    }

    /** Sets each wheel's items from the range and the wheels before it, keeping values inside. */
    private void applyValues() {
        int startYear = start.get(Calendar.YEAR);
        int startMonth = start.get(Calendar.MONTH);
        int endYear = end.get(Calendar.YEAR);
        int endMonth = end.get(Calendar.MONTH);
        boolean atStartYear = values[0] <= startYear;
        boolean atEndYear = values[0] >= endYear;
        setColumn(0, startYear, endYear);
        setColumn(1, atStartYear ? startMonth : 0, atEndYear ? endMonth : 11);
        boolean atStartMonth = atStartYear && values[1] <= startMonth;
        boolean atEndMonth = atEndYear && values[1] >= endMonth;
        Calendar month = dayOf(values[0], values[1], 1);
        int lastDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        setColumn(2, atStartMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                atEndMonth ? Math.min(lastDay, end.get(Calendar.DAY_OF_MONTH)) : lastDay);
        setColumn(3, 0, 23);
        setColumn(4, 0, 59);
        setColumn(5, 0, 59);
    }

    private void setColumn(int column, int min, int max) {
        max = Math.max(min, max);
        values[column] = Math.max(min, Math.min(max, values[column]));
        minimums[column] = min;
        // Months are kept zero-based like java.util.Calendar and shown from 1.
        int shift = column == 1 ? 1 : 0;
        wheels[column].setAdapter(new NumericWheelAdapter(min + shift, max + shift));
        wheels[column].setCurrentItem(values[column] - min);
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /** The whole numbers min..max. */
    private static class NumericWheelAdapter implements WheelAdapter<Integer> {
        private final int min;
        private final int max;

        NumericWheelAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public Integer getItem(int index) {
            return min + index;
        }
    }
}
