/* Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls. */
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header moves; Translate: it slides down together with the content.
 */
public enum SpinnerStyle {
    Translate
}
