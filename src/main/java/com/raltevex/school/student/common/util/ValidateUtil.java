package com.raltevex.school.student.common.util;

import java.util.regex.Pattern;

/**
 * Checks of what users type: mainland mobile numbers, passwords and identity card numbers.
 */
public class ValidateUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 8 to 20 characters that mix letters and digits (the hints: 8-20个数字或字母的组合). */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,20}$");
    /** 18 characters: 17 digits and a digit or X. */
    private static final Pattern ID_CARD = Pattern.compile("^[1-9]\\d{16}[0-9Xx]$");

    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isPhoneValid(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean atIsPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isMobile(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isPasswordValid(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidPassword(String password) {
        return isPasswordValid(password);
    }

    public static boolean isIdCard(String id) {
        return id != null && ID_CARD.matcher(id).matches();
    }
}
