/* Stand-in for Android-PickerView (not served): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the picker's content, with the custom layout inflated in it, to wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
