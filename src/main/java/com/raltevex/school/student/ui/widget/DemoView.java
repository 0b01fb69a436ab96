/*
 * Base for the chart views: a ChartView with one helper that gives bar and line charts a default
 * padding.
 */
package com.raltevex.school.student.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.view.ChartView;

public class DemoView extends ChartView {

    public DemoView(Context context) {
        super(context);
    }

    public DemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns left, top, right, bottom in pixels, converted from 20, 20, 20 and 40 dp, so the
     * bottom padding is twice each of the other sides.
     */
    protected int[] getBarLnDefaultSpadding() {
        int ltrb[] = new int[4];
        ltrb[0] = DensityUtil.dip2px(this.getContext(), 20);
        ltrb[1] = DensityUtil.dip2px(this.getContext(), 20);
        ltrb[2] = DensityUtil.dip2px(this.getContext(), 20);
        ltrb[3] = DensityUtil.dip2px(this.getContext(), 40);
        return ltrb;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
