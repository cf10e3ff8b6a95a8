/*
 * Rounds to the nearest pixel: 3dp at density 1.5 gives (int)(4.5 + 0.5) = 5.
 */
package com.syvero.toon.common.utils;

public class ScreenUtil {

    public static int dp2px(float dp) {
        return (int) (dp * AppContextUtils.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
