package jiguang.chat.pickerimage.utils;

/**
 * String checks of the picker.
 */
public class StringUtil {

    /**
     * Null and "" are empty.
     */
    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }
}
