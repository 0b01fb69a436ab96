/* Stand-in for XCL-Charts (not served): only the members this app calls. */
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import org.xclcharts.renderer.XChart;

/**
 * A view that draws charts: a subclass draws them in render(Canvas).
 */
public class ChartView extends View {

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Would let touches on the view drag or zoom the chart. These charts are never dragged or
     * zoomed, so there is nothing to wire up.
     */
    public void bindTouch(View view, XChart chart) {
    }

    /** Draws the view's charts; the base view draws nothing. */
    public void render(Canvas canvas) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render(canvas);
    }
}
