/*
 * Carries one tab index, stored unchecked, so negative or out-of-range values pass through.
 */
package com.raltevex.school.student.common.data.entity.event;

public class MainChangeTabEvent {

    public int index;

    public MainChangeTabEvent(int index) {

        this.index = index;
    }
}
