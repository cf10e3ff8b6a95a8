package com.syvero.forum.utils;

public class UrlUtils {

    /**
     * The url with http:// in front when it names no scheme.
     */
    public static String getHttpUrl(String url) {
        if (url == null || url.contains("://")) {
            return url;
        }
        return "http://" + url;
    }
}
