/* Stand-in for XCL-Charts (not served): only the members this app calls. */
package org.xclcharts.common;

/** Turns an axis label (the value as text) into the text shown. */
public interface IFormatterTextCallBack {
    String textFormatter(String value);
}
