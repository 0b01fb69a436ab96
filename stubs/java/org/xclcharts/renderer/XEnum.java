/* Stand-in for XCL-Charts (not served): only the members this app calls. */
package org.xclcharts.renderer;

public class XEnum {

    /** Where a bar's value label sits; NORMAL: just above the bar. */
    public enum ItemLabelStyle {
        NORMAL
    }

    /** How a bar is drawn; ROUNDBAR: with rounded corners (plain rectangles otherwise). */
    public enum BarStyle {
        ROUNDBAR
    }

    /** TICKMARKS: category tick marks under the middle of each bar group (at its edges otherwise). */
    public enum BarCenterStyle {
        TICKMARKS
    }
}
