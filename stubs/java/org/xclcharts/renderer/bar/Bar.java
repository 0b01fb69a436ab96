/* Stand-in for XCL-Charts (not served): only the members this app calls. */
package org.xclcharts.renderer.bar;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/**
 * How the bars and their value labels look.
 */
public class Bar {

    private final Paint itemLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean itemLabelVisible;
    private XEnum.ItemLabelStyle itemLabelStyle = XEnum.ItemLabelStyle.NORMAL;
    private XEnum.BarStyle barStyle;
    private int barRoundRadius = 15;

    public Bar() {
        itemLabelPaint.setColor(0xFF333333);
        itemLabelPaint.setTextSize(24);
        itemLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItemLabelVisible(boolean visible) {
        itemLabelVisible = visible;
    }

    public void setItemLabelStyle(XEnum.ItemLabelStyle style) {
        itemLabelStyle = style;
    }

    public Paint getItemLabelPaint() {
        return itemLabelPaint;
    }

    public void setBarRoundRadius(int radius) {
        barRoundRadius = radius;
    }

    public void setBarStyle(XEnum.BarStyle style) {
        barStyle = style;
    }

    public boolean isItemLabelVisible() {
        return itemLabelVisible && itemLabelStyle != null;
    }

    public XEnum.BarStyle getBarStyle() {
        return barStyle;
    }

    public int getBarRoundRadius() {
        return barRoundRadius;
    }
}
