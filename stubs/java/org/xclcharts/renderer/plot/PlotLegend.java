/* Stand-in for XCL-Charts (not served): only the members this app calls. */
package org.xclcharts.renderer.plot;

/**
 * The key of the data series (each series' name by its colour), drawn over the plot.
 */
public class PlotLegend {

    private boolean visible = true;

    public void hide() {
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }
}
