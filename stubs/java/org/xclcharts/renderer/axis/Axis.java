/* Stand-in for XCL-Charts (not served): only the members this app calls. */
package org.xclcharts.renderer.axis;

import android.graphics.Paint;

/**
 * What the two axes share: the line, the tick marks and the tick labels.
 */
public abstract class Axis {

    protected final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected boolean axisLineVisible = true;
    protected boolean tickMarksVisible = true;
    protected int tickLabelMargin = 10;

    protected Axis() {
        axisPaint.setColor(0xFF999999);
        axisPaint.setStrokeWidth(2);
        tickLabelPaint.setColor(0xFF666666);
        tickLabelPaint.setTextSize(24);
    }

    public Paint getTickLabelPaint() {
        return tickLabelPaint;
    }

    public void hideAxisLine() {
        axisLineVisible = false;
    }

    public void hideTickMarks() {
        tickMarksVisible = false;
    }

    public void setTickLabelMargin(int margin) {
        tickLabelMargin = margin;
    }

    public Paint getAxisPaint() {
        return axisPaint;
    }

    public boolean isAxisLineVisible() {
        return axisLineVisible;
    }

    public boolean isTickMarksVisible() {
        return tickMarksVisible;
    }

    public int getTickLabelMargin() {
        return tickLabelMargin;
    }
}
