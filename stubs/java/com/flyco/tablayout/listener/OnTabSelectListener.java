/* Stand-in for FlycoTabLayout (not served): only the members this app calls. */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tab other than the current one was chosen. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
