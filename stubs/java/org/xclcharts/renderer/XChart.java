/* Stand-in for XCL-Charts (not served): only the members this app calls. */
package org.xclcharts.renderer;

import android.graphics.Canvas;

/**
 * Base of the charts: the area the chart takes and the padding around its plot.
 */
public abstract class XChart {

    protected float width;
    protected float height;
    protected float paddingLeft;
    protected float paddingTop;
    protected float paddingRight;
    protected float paddingBottom;
    protected boolean panMode = true;
    protected boolean scale = true;
    protected boolean highPrecision = true;

    public void setChartRange(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Room between the chart's edges and its plot area, where the axis labels go. */
    public void setPadding(float left, float top, float right, float bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /** These charts are never dragged or zoomed; the switches only record the wish. */
    public void disablePanMode() {
        panMode = false;
    }

    public void disableScale() {
        scale = false;
    }

    public void disableHighPrecision() {
        highPrecision = false;
    }

    /** Draws the chart; false when it has no room yet. */
    public boolean render(Canvas canvas) throws Exception {
        if (width <= 0 || height <= 0) {
            return false;
        }
        draw(canvas);
        return true;
    }

    protected abstract void draw(Canvas canvas);
}
