/*
 * Draws a circular score gauge with three layers in one colour: a filled disc, a thin full ring,
 * and a thicker arc whose sweep is score out of total as a share of 360 degrees. The colour
 * depends on the percentage band. Each onDraw rebuilds the paints from the current score and
 * total, then draws, so the colour always follows those two fields. The disc's radius comes from
 * the view width, while both rings use a rectangle inset from the full view bounds.
 */
package com.raltevex.school.student.homework.widget.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.raltevex.school.student.homework.R;

/**
 * 作业提交百分比
 */
public class AssignmentSubmitView extends View {

    /**
     * Paints for the disc, the text, the progress arc and the full ring, all created by initPaints
     * on every draw.
     */
    private Paint fillPaint;
    private Paint textPaint;
    private Paint strokePaint;
    private Paint outerRingPaint;
    /**
     * Denominator for both the percentage and the sweep angle; it must be non-zero or the integer
     * divisions throw ArithmeticException.
     */
    private int total = 1;
    private int score = 1;
    /**
     * Bounds shared by the full ring and the progress arc, rebuilt on every draw from the current
     * view size.
     */
    private RectF arcBounds;

    public AssignmentSubmitView(Context context) {
        super(context);
    }

    public AssignmentSubmitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Picks one colour from the score band and applies it to all three shape paints; only the text
     * paint is fixed white.
     */
    private void initPaints() {

        int argb;

        // Integer percentage with truncation, so 159 of 200 gives 79 and falls to the yellow band;
        // 80 and above is green, 60 to 79 yellow, below 60 deep red.
        if (this.score * 100 / this.total >= 80) {
            argb = ContextCompat.getColor(getContext(), R.color.green);
        } else if (this.score * 100 / this.total >= 60) {
            argb = ContextCompat.getColor(getContext(), R.color.yellow);
        } else {
            argb = ContextCompat.getColor(getContext(), R.color.deep_red);
        }
        // Circle fill.
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(argb);
        // Anti-aliasing.
        this.fillPaint.setAntiAlias(true);
        // Circle stroke.
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(argb);
        // The 3-pixel width matches the 3-pixel inset of arcBounds in onDraw.
        this.strokePaint.setStrokeWidth(3f);
        this.strokePaint.setAntiAlias(true);
        // Outer Ring.
        this.outerRingPaint = new Paint();
        this.outerRingPaint.setStyle(Paint.Style.STROKE);
        this.outerRingPaint.setColor(argb);
        this.outerRingPaint.setStrokeWidth(1f);
        this.outerRingPaint.setAntiAlias(true);
        // Text.
        this.textPaint = new Paint();
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setAntiAlias(true);
        // Text size comes from a dimension resource, so it scales with the device density.
        this.textPaint.setTextSize(getResources().getDimension(R.dimen.text_size_default));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints are rebuilt before any drawing so the colour reflects the latest score and total.
        initPaints();
        // 画内部实心圆
        int viewWidthOffset = (int) (getWidth() / 2 - getResources().getDimension(R.dimen.view_margin_xsmall) / 2);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, viewWidthOffset, this.fillPaint);

        // Offset by 3 pixels.
        this.arcBounds = new RectF(3, 3, getWidth() - 3, getHeight() - 3);
        // Draw outer ring.
        canvas.drawArc(this.arcBounds, 0, 360, false, this.outerRingPaint);
        // Draw progress arc.
        int progressDegrees = (score * 360) / total;//progress as degrees of the outer ring
        // Android measures angles clockwise from three o'clock, so a start of 270 begins the arc
        // at the top.
        canvas.drawArc(this.arcBounds, 270, progressDegrees, false, this.strokePaint);
    }
}
