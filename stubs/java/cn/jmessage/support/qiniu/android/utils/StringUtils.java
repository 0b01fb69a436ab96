/* Stand-in for the Qiniu StringUtils bundled in the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jmessage.support.qiniu.android.utils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * The items with sep between them, e.g. join({"3", "7"}, "、") is "3、7"; null for a null array.
     */
    public static String join(String[] array, String sep) {
        if (array == null) {
            return null;
        }
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0 && sep != null) {
                joined.append(sep);
            }
            joined.append(array[i]);
        }
        return joined.toString();
    }
}
