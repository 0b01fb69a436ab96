/* Stand-in for XCL-Charts (not served): only the members this app calls. */
package org.xclcharts.renderer.plot;

import android.graphics.Paint;

/**
 * Grid lines behind the bars; both kinds are off until shown.
 */
public class PlotGrid {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean horizontalLinesVisible;
    private boolean verticalLinesVisible;

    public PlotGrid() {
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(1);
    }

    public void showHorizontalLines() {
        horizontalLinesVisible = true;
    }

    public void showVerticalLines() {
        verticalLinesVisible = true;
    }

    public boolean isHorizontalLinesVisible() {
        return horizontalLinesVisible;
    }

    public boolean isVerticalLinesVisible() {
        return verticalLinesVisible;
    }

    public Paint getLinePaint() {
        return linePaint;
    }
}
