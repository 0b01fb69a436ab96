/*
 * A TextWatcher that skips the before and during hooks and reacts only once each edit is applied,
 * so the callback sees the final text.
 */
package com.raltevex.school.student.common.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Runs the given callback after every change of the watched text.
 */
public class CallbackTextWatcher implements TextWatcher {

    private final Runnable callback;

    public CallbackTextWatcher(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The callback is not null-checked, so a null one fails here on the first edit.
        callback.run();
    }
}
