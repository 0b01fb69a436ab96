/*
 * Pads a number string with zeros and keeps its last two characters: "7" gives "07" and "123"
 * gives "23".
 */
package com.raltevex.school.student.utils;

public class NumberPadUtils {
    //补零
    public static String padTwoDigits(String num){
        String result = "000"+num;
        int len = result.length();
        return result.substring(len-2,len);
    }
}
