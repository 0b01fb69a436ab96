/* Stand-in for XCL-Charts (not served): only the members this app calls. */
package org.xclcharts.renderer.axis;

/**
 * The axis under the bars that names each group.
 */
public class CategoryAxis extends Axis {
}
