package com.syvero.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class LJViewUtils {
    private static final AtomicInteger nextGeneratedId = new AtomicInteger(1);

    /**
     * A view id that no aapt-made id uses, for systems without View.generateViewId.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = nextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (nextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
