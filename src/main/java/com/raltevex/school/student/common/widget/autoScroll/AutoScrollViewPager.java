/*
 * A ViewPager that schedules a self-reposting task on the main-thread handler to advance one page
 * each interval. startAutoScroll begins the loop and detaching stops it. Reattaching does not
 * resume it, so startAutoScroll must be called again.
 */
package com.raltevex.school.student.common.widget.autoScroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

/**
 * A ViewPager that turns to the next page every interval, wrapping from the last page to the
 * first, while it is attached.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * The delay in milliseconds between turns, read on every repost, so setInterval applies from
     * the next scheduled turn.
     */
    private long interval = 1500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // The modulo wraps the last page to the first; with 3 pages, page 2 goes to 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            // The task reposts itself even when it skipped a turn for fewer than two pages, so the
            // loop keeps running until removed.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // A slower scroll than ViewPager's own, so that the turn can be seen.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            DurationScroller durationScroller = new DurationScroller(context, new DecelerateInterpolator());
            durationScroller.setScrollFactor(2);
            // If the reflection fails, the exception is printed and the pager keeps its own
            // scroller.
            scroller.set(this, durationScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing first keeps repeated calls from running two loops at once.
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
