/*
 * Holds the app's display name as a single string constant.
 */
package com.syvero.toon.configs;

public class CommonConfig {
    public static final String APP_NAME = "邻居圈";
}
