/* Stand-in for FlycoTabLayout (not served): only the members this app calls. A row of equal
 * segments showing the titles; the current one is filled, a tap selects and reports. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {

    private static final int INDICATOR_COLOR = 0xFF11D6B7;

    private String[] titles = new String[0];
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        // Stroke and fills use one fixed colour, and the stub reads no attributes, whereas the
        // library takes colours, corner radius and sizes from its tl_ layout attributes.
        frame.setStroke(dp(1), INDICATOR_COLOR);
        frame.setCornerRadius(dp(4));
        setBackground(frame);
    }

    public void setTabData(String[] titles) {
        // A null array gives an empty row in this stub, unlike the library, which throws
        // IllegalStateException for null or empty titles.
        this.titles = titles == null ? new String[0] : titles;
        removeAllViews();
        for (int i = 0; i < this.titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(this.titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (currentTab >= this.titles.length) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Selects a tab from code; the listener is not told. */
    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= titles.length) {
            return;
        }
        this.currentTab = currentTab;
        updateTabs();
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.WHITE : INDICATOR_COLOR);
            tab.setBackgroundColor(selected ? INDICATOR_COLOR : Color.TRANSPARENT);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
