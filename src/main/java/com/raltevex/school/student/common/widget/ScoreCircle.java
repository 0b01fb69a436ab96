/*
 * Draws a score as a ring: a thin full circle in a band colour and a thicker rounded arc whose
 * sweep is the score's share of 360 degrees. setScore stores the values and requests a redraw, and
 * every onDraw rebuilds the paints and gradient from the current score before drawing the circle
 * and then the arc. The band comes from the integer percentage score * 100 / total, with cut-offs
 * at 90, 80 and 60.
 */
package com.raltevex.school.student.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.raltevex.school.student.common.R;

public class ScoreCircle extends View {
    private Paint backgroundPaint;
    private Paint progressPaint;
    private float strokeWidth = 10f;
    /**
     * Defaults of 1 make a draw before setScore a full ring in the top band and keep total
     * non-zero for the divisions in onDraw.
     */
    private int total = 1;
    private int score = 1;
    SweepGradient shader;

    public ScoreCircle(Context context) {
        super(context);
    }

    public ScoreCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A zero total is ignored and the previous values stay, which keeps the divisions in
     * updateGradient and drawProgress away from zero. Other values, negative ones included, are
     * stored as given.
     */
    public void setScore(int total, int score) {
        if (total == 0) {
            return;
        }

        this.total = total;
        this.score = score;

        invalidate();
    }

    /**
     * Integer division truncates: 45 of 50 gives 90 and the green band, 89 of 100 gives 89 and
     * blue, 59 of 100 gives red. The green case sweeps three colour stops at 0.3, 0.6 and 0.9, the
     * others a two-colour sweep.
     */
    private void updateGradient() {
        int progressColor;
        if (score * 100 / total >= 90) {
            progressColor = ContextCompat.getColor(getContext(), R.color.pro_light_green);
            int[] sweepColor = {
                    ContextCompat.getColor(getContext(), R.color.pro_gradient_start_green),
                    ContextCompat.getColor(getContext(), R.color.pro_gradient_end_green),
                    ContextCompat.getColor(getContext(), R.color.pro_gradient_start_green)
            };
            float[] sweepPos = {0.3f, 0.6f, 0.9f};

            shader = new SweepGradient(
                    getWidth() / 2,
                    getHeight() / 2,
                    sweepColor,
                    sweepPos);
        } else if (score * 100 / total >= 80) {
            progressColor = ContextCompat.getColor(getContext(), R.color.pro_light_blue);
            shader = new SweepGradient(
                    getWidth() / 2,
                    getHeight() / 2,
                    ContextCompat.getColor(getContext(), R.color.pro_gradient_start_blue),
                    ContextCompat.getColor(getContext(), R.color.pro_gradient_end_blue));
        } else if (score * 100 / total >= 60) {
            progressColor = ContextCompat.getColor(getContext(), R.color.pro_light_yellow);
            shader = new SweepGradient(
                    getWidth() / 2,
                    getHeight() / 2,
                    ContextCompat.getColor(getContext(), R.color.pro_gradient_start_yellow),
                    ContextCompat.getColor(getContext(), R.color.pro_gradient_end_yellow));
        } else {
            progressColor = ContextCompat.getColor(getContext(), R.color.pro_light_red);
            shader = new SweepGradient(
                    getWidth() / 2,
                    getHeight() / 2,
                    ContextCompat.getColor(getContext(), R.color.pro_gradient_start_red),
                    ContextCompat.getColor(getContext(), R.color.pro_gradient_end_red));
        }

        // The progress stroke is twice the background stroke, both taken from the same dimension
        // resource.
        strokeWidth = getResources().getDimension(R.dimen.view_margin_xxsmall);
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(progressColor);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth * 2);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setShader(shader);
    }

    private void drawBackground(Canvas canvas) {
        // Centred on the view with a radius of half the width less one stroke width, e.g. 200 px
        // wide with a 4 px stroke gives 96 px.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - strokeWidth, backgroundPaint);
    }

    private void drawProgress(Canvas canvas) {
        canvas.save();
        Matrix rotateMatrix = new Matrix();
        // A sweep gradient starts at the 3 o'clock direction; rotating it -90 degrees about the
        // centre moves its start to 12 o'clock.
        rotateMatrix.setRotate(-90, getWidth() / 2, getHeight() / 2);
        shader.setLocalMatrix(rotateMatrix);

        // Sweep in whole degrees, truncated: 45 of 50 gives 324, 1 of 3 gives 120.
        int degrees = score == 0 ? 0 : 360 * score / total;

        // The oval is inset by one stroke width on each side, which is half the doubled progress
        // stroke, so the arc's outer edge reaches the view's bounds without crossing them.
        canvas.drawArc(strokeWidth,
                strokeWidth,
                getWidth() - strokeWidth,
                getHeight() - strokeWidth,
                276, degrees, false, progressPaint);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateGradient();

        drawBackground(canvas);
        drawProgress(canvas);
    }
}
