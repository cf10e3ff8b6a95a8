package com.syvero.toon.common.base;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric runs this in place of ToonApplication: Fresco's native loader has no library
 * folder under Robolectric, so it is put in test mode first.
 */
public class TestToonApplication extends ToonApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
