package com.raltevex.school.student.common.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays items out left to right and wraps to a new line when the next item does not fit, like
 * words in a paragraph (tag lists).
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    private int lineCount;
    private int lineHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        lineCount = getItemCount() > 0 ? 1 : 0;
        lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(child);
            int childHeight = getDecoratedMeasuredHeight(child);
            if (left + childWidth > getPaddingLeft() + width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
                lineCount++;
            }
            layoutDecorated(child, left, top, left + childWidth, top + childHeight);
            left += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * The number of lines of the last layout.
     */
    public int getLineCount() {
        return lineCount;
    }

    /**
     * The height of the tallest item of the last layout, in pixels.
     */
    public int getLineHeight() {
        return lineHeight;
    }
}
