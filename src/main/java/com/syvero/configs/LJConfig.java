package com.syvero.configs;

public class LJConfig {
    /** The page that an analytics event comes from. */
    public static String pageSource = "";
    /** The chosen village's group id. */
    public static String GroupId = "";
    /** The back-end server that RequestUtils sends to; this machine by default. */
    public static String serverUrl = "http://127.0.0.1:8089";
}
