/* Stand-in for XCL-Charts (not served): only the members this app calls. */
package org.xclcharts.chart;

import java.util.List;

/**
 * One series of bars: its name, one value per category and its colour.
 */
public class BarData {

    final String key;
    final List<Double> dataSet;
    final int color;

    public BarData(String key, List<Double> dataSet, Integer color) {
        this.key = key;
        this.dataSet = dataSet;
        this.color = color == null ? 0xFF4CBFFF : color;
    }
}
