/* Stand-in for the contrarywind WheelView library (not served): only the members this app calls. */
package com.contrarywind.adapter;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
