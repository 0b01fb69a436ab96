/* Stand-in for the contrarywind WheelView library (not served): only the members this app calls.
 * A vertical wheel of five visible rows: drag it, or tap a row above or below the middle, and
 * it comes to rest on the item in the middle band (no fling). */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Locale;

public class WheelView extends View {

    /** FILL: a line above and below the middle row; COVER: the middle row filled in. */
    public enum DividerType {
        FILL, COVER
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private DividerType dividerType = DividerType.FILL;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 1.6f;
    private String label;
    private boolean centerLabel = true;
    private int currentItem;
    private float scrollOffset;
    private float lastY;
    private float downY;
    private boolean dragged;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(20);
        centerPaint.setColor(0xFF2A2A2A);
        outPaint.setColor(0xFFA8A8A8);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(2);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** The item in the middle; -1 when the wheel is empty. */
    public int getCurrentItem() {
        return count() == 0 ? -1 : currentItem;
    }

    /** Moves to the item without telling the listener. */
    public void setCurrentItem(int currentItem) {
        this.currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        scrollOffset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Size in dp. */
    public final void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().density;
        centerPaint.setTextSize(px);
        outPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    /** Row height as a multiple of the text height, between 1 and 4. */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, multiplier));
        requestLayout();
        invalidate();
    }

    /** Text put after the items, e.g. "月". */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** true: the label is drawn once, after the middle item; false: after every item. */
    public void isCenterLabel(boolean isCenterLabel) {
        centerLabel = isCenterLabel;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // Some renderers report no font metrics; the text size stands in for the text height then.
        return Math.max(metrics.descent - metrics.ascent, centerPaint.getTextSize()) * lineSpacingMultiplier;
    }

    private String contentText(int index) {
        Object item = adapter.getItem(index);
        if (item == null) {
            return "";
        }
        if (item instanceof Integer) {
            return String.format(Locale.getDefault(), "%02d", (Integer) item);
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, centerPaint.measureText(contentText(i)));
        }
        if (label != null) {
            widest += centerPaint.measureText(label);
        }
        int width = resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float bandTop = centerY - itemHeight / 2;
        float bandBottom = centerY + itemHeight / 2;
        if (dividerType == DividerType.COVER) {
            canvas.drawRect(0, bandTop, getWidth(), bandBottom, dividerPaint);
        } else {
            canvas.drawLine(0, bandTop, getWidth(), bandTop, dividerPaint);
            canvas.drawLine(0, bandBottom, getWidth(), bandBottom, dividerPaint);
        }
        int count = count();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        float x = getWidth() / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = currentItem + k;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // The rows are drawn flat, each at its full text size and spacing, unlike the
            // library's WheelView, which bends them as on the face of a turning drum so that rows
            // further from the middle look smaller and closer together.
            float y = centerY + k * itemHeight - scrollOffset;
            boolean inBand = y > bandTop && y < bandBottom;
            String text = contentText(index);
            if (label != null && (!centerLabel || (k == 0 && inBand))) {
                text += label;
            }
            canvas.drawText(text, x, y + baselineShift, inBand ? centerPaint : outPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = count();
        if (count == 0) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                downItem = currentItem;
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                while (scrollOffset > itemHeight / 2 && (cyclic || currentItem < count - 1)) {
                    currentItem = cyclic ? (currentItem + 1) % count : currentItem + 1;
                    scrollOffset -= itemHeight;
                }
                while (scrollOffset < -itemHeight / 2 && (cyclic || currentItem > 0)) {
                    currentItem = cyclic ? (currentItem - 1 + count) % count : currentItem - 1;
                    scrollOffset += itemHeight;
                }
                if (!cyclic) {
                    float limit = itemHeight / 2;
                    if (currentItem == count - 1) {
                        scrollOffset = Math.min(scrollOffset, limit);
                    }
                    if (currentItem == 0) {
                        scrollOffset = Math.max(scrollOffset, -limit);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the wheel snaps at once to the nearest item and scrollOffset returns
                // to 0, unlike the library's WheelView, which lets a fast swipe carry on turning
                // and then scrolls smoothly to rest on the item.
                int target = currentItem;
                if (!dragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    target += Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    performClick();
                }
                target = cyclic ? ((target % count) + count) % count : Math.max(0, Math.min(target, count - 1));
                currentItem = target;
                scrollOffset = 0;
                invalidate();
                if (currentItem != downItem && listener != null) {
                    listener.onItemSelected(currentItem);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
