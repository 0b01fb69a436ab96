/*
 * Produces a lowercase hex MD5 digest of a string's UTF-8 bytes through the private hashString
 * helper.
 */
package com.raltevex.school.student.common.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串加密
 *
 */
public class HashUtils {

    public static String md5(String string) {
        return hashString(string, "md5");
    }

    private static String hashString(String string, String type) {
        // Null, empty or whitespace-only input throws IllegalArgumentException instead of being
        // hashed.
        if (string == null || "".equals(string.trim())) {
            throw new IllegalArgumentException("请输入要加密的内容");
        }
        String alg = "";
        if (type == null || "".equals(type.trim())) {
            alg = "md5";
        } else {
            alg = type;
        }

        try {
            // Returns null if the algorithm or the charset is unavailable.
            MessageDigest messageDigest = MessageDigest.getInstance(alg);
            messageDigest.update(string.getBytes("UTF8"));
            return bytesToHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String bytesToHex(byte bytes[]) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // OR-ing 0x100 forces three hex digits, so substring(1, 3) keeps a zero-padded pair:
            // byte 0x0A gives 10a, so 0a, and byte -1 masks to 0xFF, giving 1ff, so ff.
            String hex = Integer.toHexString(0xFF & bytes[i] | 0x100);
            sb.append(hex.substring(1, 3));
        }
        return sb.toString();
    }
}
