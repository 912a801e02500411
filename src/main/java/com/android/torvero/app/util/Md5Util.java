/*
 * Returns the lowercase hex MD5 of a string, which ImageCache uses for cache file names; an empty
 * string comes back when the MD5 digest cannot be obtained.
 */
package com.android.torvero.app.util;

import java.security.MessageDigest;

public final class Md5Util {
    public static String md5(String content) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Each char is cast to a byte, keeping only its low 8 bits, so characters above 255 are
        // not hashed as their UTF-8 bytes.
        byte[] source = new byte[content.toCharArray().length];
        for (int i = 0; i < source.length; i++) {
            source[i] = (byte) content.toCharArray()[i];
        }
        byte[] digest = md5.digest(source);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // Masking with 255 turns a signed byte into 0–255, and values below 16 get a leading
            // zero so each byte yields exactly two digits. For example, -1 becomes ff and 10
            // becomes 0a, giving 32 characters in all.
            int val = digest[i] & 255;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
