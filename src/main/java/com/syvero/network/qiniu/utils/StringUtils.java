/*
 * True only for null or length zero; "  " counts as non-empty.
 */
package com.syvero.network.qiniu.utils;

public class StringUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
