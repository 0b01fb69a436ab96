/*
 * Builds SpannableStrings that give different text appearances to parts of a string: a topic label
 * split at fixed offsets, and numbers split at the decimal point.
 */
package com.raltevex.school.student.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import com.raltevex.school.student.R;

public class TextSpanUtils {
    //社区中的话题样式的span
    public static SpannableString styleTopicText(Context context, String t) {
        // Chars 0 to 3 take topic_normal, the middle up to the last char takes topic_num, and the
        // last char takes topic_normal again; for a length of 8 the spans are [0,4), [4,7) and
        // [7,8).
        int sourceLen = t.length();
        SpannableString topicString = new SpannableString(t);
        TextAppearanceSpan normalSpan = new TextAppearanceSpan(context, R.style.topic_normal);
        TextAppearanceSpan numberSpan = new TextAppearanceSpan(context, R.style.topic_num);
        topicString.setSpan(normalSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        topicString.setSpan(numberSpan, 4, sourceLen - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        topicString.setSpan(new TextAppearanceSpan(context, R.style.topic_normal), sourceLen - 1, sourceLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return topicString;
    }

    //返回String的span 样式，将整数和小数的大小设置为不同的样式
    public static SpannableString styleSmallDecimal(Context context, String s) {
        SpannableString spanString = new SpannableString(s);
        // An empty string, or one without a dot, comes back unstyled. Otherwise the integer part
        // takes small_topic_up and the dot plus decimals take small_topic_down, so "12.50" gets
        // [0,2) and [2,5).
        if (!TextUtils.isEmpty(s)) {
            if (!s.contains(".")) {
                return spanString;
            }
            int endLen = s.length();
            if (s.contains(".")) {
                endLen = s.indexOf(".");
            }
            spanString.setSpan(new TextAppearanceSpan(context, R.style.small_topic_up), 0, endLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new TextAppearanceSpan(context, R.style.small_topic_down), endLen, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    //返回String的span 样式，使用传入的样式，将整数和小数的大小设置为不同的样式
    public static SpannableString styleDecimal(Context context, String s, int upTextAppearanceSpan, int downTextAppearanceSpan) {
        // Same split as styleSmallDecimal but with style resource ids from the caller; only the
        // first dot counts, so "1.2.3" splits into [0,1) and [1,5).
        SpannableString spanString = new SpannableString(s);
        if (!TextUtils.isEmpty(s)) {
            if (!s.contains(".")) {
                return spanString;
            }
            int endLen = s.length();
            if (s.contains(".")) {
                endLen = s.indexOf(".");
            }
            spanString.setSpan(new TextAppearanceSpan(context, upTextAppearanceSpan), 0, endLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new TextAppearanceSpan(context, downTextAppearanceSpan), endLen, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    /**
     * 匹配字符串是否为空字符串，包括空格
     */
    public static boolean isBlank(String str) {
        int strLen;
        // Null and empty count as blank. Otherwise the string is blank only if every char is a
        // space, tab, CR or LF, so other whitespace such as a non-breaking space makes it
        // non-blank.
        if (str == null || (strLen = str.length()) == 0) return true;
        for (int i = 0; i < strLen; ++i) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') { //只要有一个非空字符即为非空字符串
                return false;
            }
        }
        return true;
    }
}
