/*
 * A ViewPager whose swiping can be switched off: while disabled, both touch hooks return false
 * without reaching ViewPager's handling, so drags are neither intercepted from children nor turned
 * into page changes.
 */
package com.raltevex.school.student.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    //设置ViewPager是否可以滑动
    private boolean scrollEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Enabled by default; turning it off only blocks touch paging, and pages can still be changed
     * from code.
     */
    public void setScanScroll(boolean b) {
        scrollEnabled = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

}
