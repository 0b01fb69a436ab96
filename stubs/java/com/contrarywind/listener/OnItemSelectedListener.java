/* Stand-in for the contrarywind WheelView library (not served): only the members this app calls. */
package com.contrarywind.listener;

/** The wheel came to rest on another item. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
