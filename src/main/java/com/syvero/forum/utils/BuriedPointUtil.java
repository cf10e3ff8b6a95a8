/*
 * Passes an event and its JSON properties straight to Analytics.track.
 */
package com.syvero.forum.utils;

import com.syvero.stub.Analytics;

import org.json.JSONObject;

public class BuriedPointUtil {

    public static void track(String event, JSONObject properties) {
        Analytics.track(event, properties);
    }
}
