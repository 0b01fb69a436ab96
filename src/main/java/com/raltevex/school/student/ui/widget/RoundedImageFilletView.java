/*
 * Clips this image view to a rounded rectangle that fills the whole view, then lets the parent
 * class draw the image inside it. Each draw builds a new path from the current size and the fixed
 * radius table.
 */
package com.raltevex.school.student.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 自定义圆角矩形的ImageView
 */

public class RoundedImageFilletView extends AppCompatImageView {
    //4个角的圆角半径(单位是像素)
    private float[] rids = {15.0f, 15.0f, 15.0f, 15.0f, 15.0f,15.0f, 15.0f, 15.0f};

    public RoundedImageFilletView(Context context) {
        super(context);
    }

    public RoundedImageFilletView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageFilletView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Turns on antialiasing and bitmap filtering for paints drawn on this canvas, so the
        // curved clip edge and any scaled image are smoothed.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Path path = new Path();
        // Size is read on every draw, so the outline follows resizes. With all eight radii at 15,
        // each corner is a 15-pixel quarter circle.
        int w = this.getWidth();
        int h = this.getHeight();
        //向路径中添加圆角矩形。radii数组定义圆角矩形的圆角半径。radii长度必须为8
        path.addRoundRect(new RectF(0, 0, w, h), rids, Path.Direction.CW);
        // If clipping throws, the exception is dropped and the image is drawn with square corners.
        try {
            canvas.clipPath(path);
        } catch (Exception e) {
        }
        super.onDraw(canvas);
    }
}
