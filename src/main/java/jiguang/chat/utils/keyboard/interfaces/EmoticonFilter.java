package jiguang.chat.utils.keyboard.interfaces;

import android.widget.EditText;

/**
 * Runs on every text change of an EmoticonsEditText it was added to, e.g. to show the emoticons
 * of the new text as images.
 */
public abstract class EmoticonFilter {

    /**
     * text is the whole new text; lengthAfter characters at start replaced lengthBefore ones.
     */
    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);
}
