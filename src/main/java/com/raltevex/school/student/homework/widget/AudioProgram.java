/*
 * Draws two mirrored rows of vertical bars with random heights, each centred vertically, as an
 * audio-style animation. onMeasure works out the bar area, bar width and height, then builds the
 * paint and the bar rectangles. onDraw draws only after setCanDraw(true), and it re-randomises the
 * heights while drawing, so each redraw shows new bars.
 */
package com.raltevex.school.student.homework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * @class describe  动画效果
 */
@SuppressLint("DrawAllocation")
public class AudioProgram extends View {

    /**
     * 柱之间的间隙
     */
    private int barGap = 2;

    /**
     * 柱子的条数
     */
    private int barCount = 34;

    /**
     * 柱的宽度
     */
    private int barWidth, viewHeight, barAreaWidth;

    /**
     * 是否可以画动画了
     */
    private boolean canDraw = false;

    /**
     * 高度的数组
     */

    private int[] barHeights = new int[100];

    /**
     * 所有的矩形
     */
    private Rect[] leftRects = new Rect[100];
    /**
     * Right-hand bars mirror leftRects index for index; the arrays hold 100 entries, so barCount
     * must stay at or below 100.
     */
    private Rect[] rightRects = new Rect[100];

    private Paint paint;

    private Random random;

    /**
     * 构造方法
     *
     * @param context
     */
    public AudioProgram(Context context) {
        super(context);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public AudioProgram(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绘制尺寸改变
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each side's bar area is the width divided by 2.5; for example, a width of 1000 gives
        // 400.
        barAreaWidth = (int) (getMeasuredWidth() / 2.5);
        viewHeight = getMeasuredHeight();
        // With a 400 area, 34 bars and a gap of 2, the bar width is (400 - 68) / 34, which is 9
        // after integer division.
        barWidth = (barAreaWidth - barCount * barGap) / barCount;
        initPaint();
        computeBars();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setCanDraw(true); heights are re-randomised during each draw.
        if (canDraw) {
            for (int i = 0; i < barCount; i++) {
                computeBars();
                canvas.drawRect(leftRects[i], paint);
                canvas.drawRect(rightRects[i], paint);
            }
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#80F7E4"));
    }

    /**
     * 算出所有的矩形
     */
    private void computeBars() {
        random = new Random();
        // Right bars start at the right edge minus one bar width and step leftward; with a width
        // of 1000 and a step of 11, bar 1 sits at 980.
        int barAreaWidthRight = getMeasuredWidth() - barWidth;
        int leftLength = 0, rightLength = 0;
        // The step between bar starts is bar width plus gap, for example 9 + 2 = 11.
        int item = barWidth + barGap;
        for (int i = 0; i < barCount; i++) {
            // Heights range from 0 to viewHeight - 1, and nextInt throws if viewHeight is 0; the
            // top edge (viewHeight - h) / 2 centres each bar.
            barHeights[i] = random.nextInt(viewHeight);
            leftLength = item * i;
            leftRects[i] = new Rect(leftLength, (viewHeight - barHeights[i]) / 2, leftLength + barWidth, (viewHeight - barHeights[i]) / 2 + barHeights[i]);
            rightLength = barAreaWidthRight - leftLength;
            rightRects[i] = new Rect(rightLength, (viewHeight - barHeights[i]) / 2, rightLength + barWidth, (viewHeight - barHeights[i]) / 2 + barHeights[i]);
        }
    }

    /**
     * 设置是否可以绘制
     */
    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }
}
