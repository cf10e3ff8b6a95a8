/*
 * Records an event by name with an empty JSON object of properties.
 */
package com.syvero.toon.third.sensors.utils;

import com.syvero.stub.Analytics;

import org.json.JSONObject;

public class SensorsDataUtils {

    public static void track(String event) {
        Analytics.track(event, new JSONObject());
    }
}
