/*
 * True for null or zero length; whitespace alone counts as non-empty.
 */
package com.syvero.toon.common.utils;

public class StringsUtils {

    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }
}
