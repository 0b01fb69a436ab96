/* Stand-in for XCL-Charts (not served): only the members this app calls. */
package org.xclcharts.common;

/** Turns a bar's value into the label shown over it. */
public interface IFormatterDoubleCallBack {
    String doubleFormatter(Double value);
}
