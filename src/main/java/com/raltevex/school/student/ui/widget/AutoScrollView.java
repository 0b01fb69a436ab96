/*
 * ScrollView that tells one listener, after every scroll change, whether it now rests exactly at
 * the bottom.
 */
package com.raltevex.school.student.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AutoScrollView extends ScrollView {

    private ScrollViewListener listener = null;

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    /**
     * 监听滑动事件
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Bottom means the visible bottom edge equals the scroll range: with a range of 2000 and a
        // height of 800, only scrollY 1200 reports true. With no listener set, the check has no
        // effect.
        if (getScrollY() + getHeight() == computeVerticalScrollRange()) {
            // 已经滑动到底部
            if (listener != null)
                listener.onBottomStateChanged(true);
        } else {
            // 没有滑动到底部
            if (listener != null)
                listener.onBottomStateChanged(false);
        }
    }


    /**
     * 定义接口
     */
    public interface ScrollViewListener {
        void onBottomStateChanged(boolean isBottom);
    }

}
