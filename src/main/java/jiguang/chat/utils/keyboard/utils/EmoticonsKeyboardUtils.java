package jiguang.chat.utils.keyboard.utils;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EmoticonsKeyboardUtils {

    private EmoticonsKeyboardUtils() {
    }

    /**
     * The height of a line of the field's text, in pixels: the size an emoticon takes in it.
     */
    public static int getFontHeight(EditText editText) {
        Paint.FontMetrics metrics = editText.getPaint().getFontMetrics();
        return (int) Math.ceil(metrics.bottom - metrics.top);
    }

    public static void closeSoftKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
