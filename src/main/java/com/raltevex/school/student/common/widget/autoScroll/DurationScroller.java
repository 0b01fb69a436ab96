/*
 * Scroller whose scroll durations are scaled by an adjustable factor; the factor starts at 1, so
 * durations are unchanged until setScrollFactor is called.
 */
package com.raltevex.school.student.common.widget.autoScroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    private double scrollFactor = 1;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    /**
     * The scaled duration is truncated to int: a 250 ms scroll lasts 625 ms with factor 2.5 and
     * 125 ms with factor 0.5.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
